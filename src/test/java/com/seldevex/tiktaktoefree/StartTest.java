package com.seldevex.tiktaktoefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.seldevex.tiktaktoefree.utils.AppConfig;
import com.seldevex.tiktaktoefree.utils.MyApplication;

import org.junit.Test;

public class StartTest extends Played {

    @Test
    public void launchReportsAndTakesTheServersConfig() throws Exception {
        launch();
        assertEquals("New Game", ((TextView) game.findViewById(R.id.txtNewGame)).getText().toString());
        assertEquals("publisher-stand-in", AppConfig.publisherId);
        assertTrue(AppConfig.interstitialEnabled);
        assertEquals(3, AppConfig.adCounter);
        assertEquals("0", MyApplication.getInstance().getStoredValueF());
    }
}
