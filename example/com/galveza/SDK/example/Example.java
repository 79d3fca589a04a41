package com.galveza.SDK.example;

import com.galveza.SDK.client.ApplicationCacheClient;
import com.galveza.SDK.client.DecodeAndEnCodeClient;
import com.galveza.SDK.client.ServerInfo;
import com.galveza.SDK.client.TableIdClient;

/**
 * Calls a few clients against a running back end (or the stand-in in stubs/).
 * Arguments: host port.
 */
public class Example
{

    public static void main(String[] args) throws Exception
    {
        ServerInfo serverInfo = new ServerInfo(args[0], Integer.valueOf(args[1]));
        System.out.println("save: " + ApplicationCacheClient.save("greeting", "hello", serverInfo));
        System.out.println("get: " + new ApplicationCacheClient().getByKey("greeting", serverInfo));
        System.out.println("md5: " + DecodeAndEnCodeClient.encodeMD5("hello", serverInfo));
        System.out.println("table id: " + TableIdClient.generateDataPoolTableId("ent1", "orders", serverInfo));
    }
}
