/*
 * A stand-in for the back end's Thrift services, for the tests and the example only. It is not
 * the real back end: a plain in-memory server on loopback that answers each call from its input
 * and its own state.
 */
package com.galveza.SDK.stub;

import com.galveza.SDK.inter.IApplicationCacheServer;
import com.galveza.SDK.inter.IDataCenterDataSourceServer;
import com.galveza.SDK.inter.IDataCenterFieldServer;
import com.galveza.SDK.inter.IDataCenterRelationServer;
import com.galveza.SDK.inter.IDataCenterServer;
import com.galveza.SDK.inter.IDataCenterTableServer;
import com.galveza.SDK.inter.IDatapoolServer;
import com.galveza.SDK.inter.IDecodeAndEncodeServer;
import com.galveza.SDK.inter.IGenerateTableIdServer;
import com.galveza.SDK.inter.IOrgCacheServer;
import com.galveza.SDK.inter.IOrganizationServer;
import com.galveza.SDK.inter.IRunTimeTableServer;
import com.galveza.SDK.inter.ISDKSessionCacheServer;
import com.galveza.SDK.inter.ISqlServer;
import com.galveza.SDK.inter.ITableSchemaServer;
import com.galveza.SDK.inter.IUserCacheServer;
import com.galveza.SDK.inter.IUserServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.thrift.TMultiplexedProcessor;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.layered.TFramedTransport;

/**
 * Framed transport, binary protocol, and each service registered under its interface's full class
 * name, as ServerInfo.getClient addresses it. A thread-pool server, so a connection left open does
 * not block the others.
 */
public class StandInServer
{

    private final TServerSocket serverSocket;

    private final TServer server;

    private final TMultiplexedProcessor processor = new TMultiplexedProcessor();

    /** The session cache's entries, one map per sessionId. */
    private final Map<String, Map<String, String>> sessions = new ConcurrentHashMap<>();

    public StandInServer(int port) throws Exception
    {
        serverSocket = new TServerSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        register(IApplicationCacheServer.class, new IApplicationCacheServer.Processor<>(new ApplicationCacheHandler()));
        register(ISDKSessionCacheServer.class, new ISDKSessionCacheServer.Processor<>(new SessionCacheHandler(sessions)));
        register(IDecodeAndEncodeServer.class, new IDecodeAndEncodeServer.Processor<>(new DecodeAndEncodeHandler()));
        register(IGenerateTableIdServer.class, new IGenerateTableIdServer.Processor<>(new TableIdHandler()));
        DataHandler data = new DataHandler(sessions);
        register(ISqlServer.class, new ISqlServer.Processor<>(data));
        register(IDatapoolServer.class, new IDatapoolServer.Processor<>(data));
        register(IDataCenterServer.class, new IDataCenterServer.Processor<>(data));
        register(IDataCenterTableServer.class, new IDataCenterTableServer.Processor<>(data));
        register(IDataCenterFieldServer.class, new IDataCenterFieldServer.Processor<>(data));
        register(ITableSchemaServer.class, new ITableSchemaServer.Processor<>(data));
        register(IRunTimeTableServer.class, new IRunTimeTableServer.Processor<>(data));
        DataCenterStoreHandler store = new DataCenterStoreHandler();
        register(IDataCenterDataSourceServer.class, new IDataCenterDataSourceServer.Processor<>(store));
        register(IDataCenterRelationServer.class, new IDataCenterRelationServer.Processor<>(store));
        OrganizationHandler organization = new OrganizationHandler();
        register(IOrganizationServer.class, new IOrganizationServer.Processor<>(organization));
        register(IOrgCacheServer.class, new IOrgCacheServer.Processor<>(organization));
        UserHandler user = new UserHandler();
        register(IUserServer.class, new IUserServer.Processor<>(user));
        register(IUserCacheServer.class, new IUserCacheServer.Processor<>(user));
        server = new TThreadPoolServer(new TThreadPoolServer.Args(serverSocket).processor(processor)
                .transportFactory(new TFramedTransport.Factory())
                .protocolFactory(new TBinaryProtocol.Factory()));
    }

    private void register(Class<?> service, TProcessor serviceProcessor)
    {
        processor.registerProcessor(service.getName(), serviceProcessor);
    }

    /** Serves on a background thread; port 0 takes a free port (see getPort). */
    public static StandInServer start(int port) throws Exception
    {
        StandInServer standIn = new StandInServer(port);
        Thread thread = new Thread(standIn.server::serve, "stand-in");
        thread.setDaemon(true);
        thread.start();
        while (!standIn.server.isServing())
        {
            Thread.sleep(10);
        }
        return standIn;
    }

    public int getPort()
    {
        return serverSocket.getServerSocket().getLocalPort();
    }

    public void stop()
    {
        server.stop();
    }

    /** Takes the port and serves until the process ends. */
    public static void main(String[] args) throws Exception
    {
        StandInServer standIn = new StandInServer(Integer.parseInt(args[0]));
        System.out.println("stand-in back end on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + standIn.getPort());
        standIn.server.serve();
    }
}
