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
     * "ab". Any failure, including no answer within the timeouts, returns an empty string.
     */
    public static String available(String moneyUrl) {
        String body="";
        try{
            URL url = new URL(moneyUrl);
            HttpURLConnection con = (HttpURLConnection)url.openConnection();
            // The callers wait on the UI thread, so a stalled site counts as a failure after two
            // seconds instead of freezing the screen.
            con.setConnectTimeout(2000);
            con.setReadTimeout(2000);
            InputStream is = new BufferedInputStream(con.getInputStream());
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line = "";
            while ((line = br.readLine()) != null) {body=body+line;}
            br.close();
        }catch (Exception e){
            return "";
        }
        return body;
    }
}
