/*
 * Holds a Thrift server host and port and opens a single framed, binary-protocol connection to it
 * on first use. getClient shares that connection among every service client it builds,
 * multiplexing each one under its service class name. close shuts the transport but keeps the
 * protocol object, so a later getClient reopens the same connection.
 */
package com.galveza.SDK.client;

import java.lang.reflect.Constructor;

import org.apache.thrift.TServiceClient;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMultiplexedProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.layered.TFramedTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * 此类用于存放连接thrift服务的ip和端口
 */
public class ServerInfo
{

    private String host;

    private Integer port;

    private TBinaryProtocol protocol;

    public ServerInfo()
    {
    }

    public ServerInfo(String host, Integer port)
    {
        this.host = host;
        this.port = port;
    }

    public TServiceClient getClient(String className) throws Exception
    {
        // When a protocol already exists, its transport is reopened if an earlier close shut it.
        if (protocol != null)
        {
            if (!protocol.getTransport().isOpen())
            {
                protocol.getTransport().open();
            }
        }
        if (protocol == null)
        {
            // The third TSocket argument is a timeout of 30000 milliseconds, that is, 30 seconds.
            TTransport tTransport = new TSocket(host, port, 30000);
            TFramedTransport tFramedTransport = new TFramedTransport(tTransport);
            if (!tTransport.isOpen())
            {
                tFramedTransport.open();
            }
            protocol = new TBinaryProtocol(tFramedTransport);
        }
        // The multiplexed protocol tags each message with className, so the server routes it to
        // the service registered under that same name.
        TMultiplexedProtocol multiplexedProtocol = new TMultiplexedProtocol(protocol, className);
        // Thrift generates each service's client as a nested class named Client, so className must
        // be the service interface's binary name; for example, IOrganizationServer resolves to
        // IOrganizationServer$Client.
        Class<?> clientClass = Class.forName(className + "$Client");
        Constructor<?> constructor = clientClass.getDeclaredConstructor(TProtocol.class);
        return (TServiceClient) constructor.newInstance(multiplexedProtocol);
    }

    public void close()
    {
        if (protocol != null)
        {
            if (protocol.getTransport() != null)
            {
                if (protocol.getTransport().isOpen())
                {
                    protocol.getTransport().close();
                }
            }
        }
    }

    public String getHost()
    {
        return host;
    }

    public Integer getPort()
    {
        return port;
    }

}
