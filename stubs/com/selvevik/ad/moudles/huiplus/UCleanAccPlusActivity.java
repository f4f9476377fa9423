// Stand-in for the ad SDK's UCleanAccPlusActivity, which can't be had: the same plain screen as AWeatherPlusActivity, closed by a tap or Back.
package com.selvevik.ad.moudles.huiplus;

public class UCleanAccPlusActivity extends AWeatherPlusActivity {
}
