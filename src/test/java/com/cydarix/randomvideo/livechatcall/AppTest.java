package com.cydarix.randomvideo.livechatcall;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/** Each test as in a fresh process, with the host's part done before the app's screens run. */
public abstract class AppTest {
    @BeforeClass
    public static void freshProcess() throws Exception {
        AppHost.freshProcess();
    }

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.freshProcess();
    }
}
