/*
 * Finds which of a fixed set of messaging app packages are installed and reports them as
 * ChatAppBean lists. scan starts a background thread that checks each package in order with
 * PackageChecker and builds a bean for each one found. After every check it posts a snapshot of
 * the results through a Handler to the callback. The callback thus runs once per listed package,
 * and the last call holds the full result.
 */
package com.solderia.messenger.seven.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

import com.solderia.messenger.seven.bean.ChatAppBean;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public final class InstalledAppScanner implements AppScanner {

    public static final PackageChecker packageChecker = new PackageChecker();
    /**
     * Made with the no-argument constructor, so it posts to the Looper of the thread that builds
     * this scanner; that thread must have a Looper, such as the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * Package names are checked one by one in this order, which is also the order of beans in each
     * reported list; each must equal an installed package name exactly.
     */
    private static final String[] chatPackages = {
            "com.google.android.apps.fireball", "im.allo",
            "com.google.android.apps.tachyon", "om.glidetalk.glideapp",
            "com.android.mms", "com.android.email", "com.android.sms",
            "com.sec.chaton", "com.google.android.gm", "com.jb.gosms",
            "com.jb.gosms.aemoji", "com.jb.gosmspro.theme.go",
            "com.jb.gosms.plugin.gochat", "com.google.android.talk",
            "com.facebook.katana", "com.facebook.orca",
            "com.google.android.apps.messaging", "com.whatsapp",
            "com.aleskovacic.messenger", "org.telegram.messenger",
            "com.snapchat.android", "com.woow.talk", "com.bsb.hike",
            "com.imo.android.imoim", "com.kakao.talk", "jp.naver.line.android",
            "com.yahoo.mobile.client.android.im", "com.nimbuzz", "kik.android",
            "com.instanza.baba", "com.sgiggle.production", "com.icq.mobile.client",
            "ru.mail", "org.telegram.messenger.erick", "com.bbm", "com.skype.raider", "com.viber.voip", "com.tencent.mm",
            "com.igg.android.linkmessenger",
            "com.calea.echo", "org.thoughtcrime.securesms", "com.truecaller.messenger",
            "ironroad.vms", "org.telegram.plus", "com.xiaomi.channel", "org.kontalk",
            "com.gmessenger.gmessenger", "com.invi.android", "org.getgemsmessenger.app", "com.halici.pyramid",
            "com.smartvia.match_chn", "ms.blabber.messenger", "de.shapeservices.impluslite", "com.clipdis.clipdisformessenger",
            "com.vapc.squre", "com.upwork.android", "dev.de.dpag.simsme", "com.path.paperboy", "im.fsn.messenger",
            "com.ansa.messenger", "com.reelmessenger", "com.turkcell.bip", "kr.co.tictocplus", "com.learnanything.classmessenger",
            "com.keechat.client", "com.appredeem.smugchat", "ch.threema.app", "com.invi.messenger",
            "com.viettel.mocha.app", "com.vipole.client", "com.zohib.android", "org.apache.android.xmpp",
            "com.me.xapp.product.xface", "com.hipchat",
            "com.getflow.messengeree", "com.fourtalk.im", "com.abewy.android.apps.klyph.messenger", "com.liquable.nemo",


            "sg.bigo", "lifeisbetteron.com", "com.jott.android.jottmessenger", "com.unearby.sayhi",
            "com.myyearbook.m", "com.jnj.mocospace.android", "net.lovoo.android",
            "com.badoo.mobile", "com.voyager.babble", "im.dasher", "com.gowiper.android",
            "com.moez.QKSMS", "com.hejjo.app", "com.omtech.uandme", "com.cyberlink.U", "ru.st1ng.vk", "com.chikka.gero", "com.textmeinc.textme",
            "free.text.sms", "com.mplusapp", "com.palringo.android", "co.inbox.messenger", "com.glidetalk.glideapp", "com.rounds.android", "com.catfiz", "air.com.bilye.b_messenger_lite",
            "com.voxofon", "com.oovoo", "com.tuenti.messenger", "com.litebig.messenger", "mic.messenger.im", "com.rokoroku.lolmessengerv2",
            "com.azarlive.android", "com.beetalk", "com.minus.android", "com.chopchat.mobile", "com.tencent.mobileqqi",
            "com.alibaba.android.rimet", "com.hellochat.android", "com.tencent.tim"
    };

    /**
     * Returns the array itself rather than a copy, so any change a caller makes alters the list
     * that every later scan checks.
     */
    public static final String[] getChatPackages() {
        return chatPackages;
    }

    public void scan(Context context, final AppScanner.ScanCallback callback) {
        // Held weakly so the background thread does not keep the context alive.
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        Thread thread = new Thread(new Runnable() {
            public final void run() {
                final LinkedList<ChatAppBean> installedApps = new LinkedList<>();
                for (String packageName : getChatPackages()) {
                    // Re-read on each step. Once the context is gone, the remaining packages are
                    // skipped but a snapshot is still posted for each, so the number of callbacks
                    // stays the same.
                    Context context = contextRef.get();
                    if (context != null && packageChecker.isInstalled(context, packageName)) {
                        installedApps.add(ChatAppBean.fromInstalledApp(context, packageName));
                    }
                    // A copy of the list gathered so far is handed to the callback after every package
                    // check, so the main thread never reads the list this thread is still filling.
                    final LinkedList<ChatAppBean> scannedApps = new LinkedList<>(installedApps);
                    // Posts run in the order they were queued, so the callback sees snapshots that
                    // never shrink, growing by at most one app each time.
                    handler.post(new Runnable() {
                        public final void run() {
                            callback.onAppsScanned(scannedApps);
                        }
                    });
                }
            }
        });
        thread.start();
    }


    public static final class PackageChecker {
        private PackageChecker() {
        }

        /**
         * getPackageInfo throws when the package is absent; the exception is caught, info stays
         * null and false is returned. Flags of 0 ask for no optional details.
         */
        public final boolean isInstalled(Context context, String packageName) {
            PackageInfo info = null;

            try {
                info = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return info != null;
        }
    }
}
