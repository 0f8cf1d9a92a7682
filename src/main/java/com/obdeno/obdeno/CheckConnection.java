package com.obdeno.obdeno;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class CheckConnection {
    /**
     * Reads the whole response body and joins its lines with no separator, so "a\nb" comes back as
     * "ab". Any failure returns an empty string.
     */
    public static String available(String moneyUrl) {
        String isConn="";
        try{
            URL purl = new URL(moneyUrl);
            HttpURLConnection con = (HttpURLConnection)purl.openConnection();
            InputStream is = new BufferedInputStream(con.getInputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = br.readLine()) != null) {isConn=isConn+line;}
        }catch (Exception e){
            return "";
        }
        return isConn;
    }
}
