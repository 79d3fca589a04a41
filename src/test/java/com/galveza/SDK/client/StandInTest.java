package com.galveza.SDK.client;

import com.galveza.SDK.stub.StandInServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the stand-in back end from stubs/ in-process on a free loopback port for each test class.
 */
abstract class StandInTest {

    static StandInServer standIn;

    static ServerInfo serverInfo;

    @BeforeAll
    static void startStandIn() throws Exception {
        standIn = StandInServer.start(0);
        serverInfo = new ServerInfo("localhost", standIn.getPort());
    }

    @AfterAll
    static void stopStandIn() {
        standIn.stop();
    }
}
