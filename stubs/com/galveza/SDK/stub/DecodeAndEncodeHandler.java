/*
 * Part of the stand-in for the back end's services (see StandInServer): 3DES and MD5.
 */
package com.galveza.SDK.stub;

import com.galveza.SDK.inter.IDecodeAndEncodeServer;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.apache.thrift.TException;

/** DESede on a key made at start, Base64 text out; MD5 as hex. */
class DecodeAndEncodeHandler implements IDecodeAndEncodeServer.Iface
{

    private final SecretKey key;

    DecodeAndEncodeHandler() throws GeneralSecurityException
    {
        key = KeyGenerator.getInstance("DESede").generateKey();
    }

    @Override
    public String encode3DES(String text) throws TException
    {
        return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public String decode3DES(String text) throws TException
    {
        return new String(crypt(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    @Override
    public String encodeMD5(String text) throws TException
    {
        return md5(text);
    }

    static String md5(String text) throws TException
    {
        try
        {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        }
        catch (GeneralSecurityException e)
        {
            throw new TException(e);
        }
    }

    private byte[] crypt(int mode, byte[] input) throws TException
    {
        try
        {
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(mode, key);
            return cipher.doFinal(input);
        }
        catch (GeneralSecurityException e)
        {
            throw new TException(e);
        }
    }
}
