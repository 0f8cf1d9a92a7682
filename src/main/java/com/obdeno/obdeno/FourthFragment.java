/*
 * Shows a web page in a ScrollWebView, but only after a remote check passes. onCreateView must run
 * first: it relaxes the thread policy so the synchronous fetch can run on the calling thread, and
 * it keeps the inflated view in v, which showUrl reads. onViewCreated then wires the back button
 * and calls showUrl. showUrl fetches money.txt from fld through CheckConnection.available and
 * loads a page only if the reply contains "ObdeNo". The page is the last line of ObdeNo/url.txt,
 * which ThirdFragment writes just before navigating here, or the default url when that file gives
 * nothing.
 */
package com.obdeno.obdeno;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

public class FourthFragment extends Fragment {

    Bitmap bm;
    ScrollWebView browser;
    BufferedReader bufferReader;
    Activity context;
    String exp;
    public MediaPlayer mp3player;
    private String mp3url_;
    public int next;
    ProgressDialog p;
    ImageView photo;
    public int previous;
    TextView textView;
    TextView txt2;
    String urlstr;
    private View v;
    boolean frstMain=true;
    /**
     * Base folder holding money.txt, whose reply decides whether any page loads.
     */
    String fld="http://radio-site.example/radio/tunes/";
    /**
     * Fallback page, used when url.txt yields an empty string.
     */
    String url="http://radio-site.example/";
    String urlPlay="";
    boolean playing=false;
    String prevUrl="";
    /**
     * Must equal ThirdFragment's fname, or the URL it saves is never read here.
     */
    String fname="url.txt";
    protected int maxmp3=30;
    private int previousmp3=1;
    private int currentmp3=1;
    private int albImg=10;
    private  String mp3url="http://radio-site.example/radio/tunes/track";
    String maxmp3txt="http://radio-site.example/radio/tunes/maxmp3.txt";
    boolean imgtask=false;
    String TextHolder="";
    String TextHolder2="";

    HashMap<Integer, String> sgtitles = new HashMap<Integer, String>();
    HashMap<String, Bitmap> bms = new HashMap<String, Bitmap>();
    int imIn = 1;
    int connected = 0;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // permitAll lets network I/O run on this thread. Without it, the fetch in
        // CheckConnection.available would throw, be caught there and return "", so the page would
        // never load.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_fourth, container, false);
        // Kept in a field because onViewCreated and showUrl look up views through v, not through
        // their own view argument.
        return v;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        p = new ProgressDialog(getContext());


        v.findViewById(R.id.mp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(FourthFragment.this)
                        .navigate(R.id.action_FourthFragment_to_FirstFragment);
            }
        });

        // noConn's toast appears only when showUrl returns false.
        if(!showUrl(url)){
                            noConn();
        }



    }

    /**
     * Returns the last line of ObdeNo/url.txt in the files dir, or "" if the file is missing or
     * unreadable. The folder and fname must match what ThirdFragment.fileInside writes.
     */
    private String getUrl(){
        String url="";
        String fp=getContext().getFilesDir() + "/ObdeNo/" + fname;
        File f=new File(fp);
        BufferedReader br;
        try {
            br = new BufferedReader(new FileReader(f));
            String line = "";
            // Each line overwrites the previous one, so only the last line survives. An empty file
            // leaves url as "".
            while ((line = br.readLine())!= null) {url=line;}
            br.close();
        } catch (Exception e) {
        }
        return url;
    }

    private int getScale(){

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = ((WindowManager) getContext().getSystemService(getContext().WINDOW_SERVICE))
                .getDefaultDisplay();
        display.getMetrics(displayMetrics);

        int screenwidth = displayMetrics.widthPixels;
        int width = display.getWidth();
        // The cast to double avoids integer division, which would turn any ratio between 1 and 2
        // into 1. When both calls report the same width W, the result is W/(W-20)*100 truncated;
        // for example, 1080 gives 1080/1060 ≈ 1.0189, so 101.
        double dim = (double) width / (screenwidth - 20);
        return (int) (dim * 100);
    }

    public void noConn(){
        Toast.makeText(getActivity(), "You need a good internet connection!", Toast.LENGTH_LONG).show();
    }

    public boolean showUrl(String url){
        try {
            // The page loads only if money.txt's reply contains "ObdeNo". A failed fetch yields
            // "", which never matches.
            if(CheckConnection.available(fld+"money.txt").indexOf("ObdeNo")>-1){
                browser = v.findViewById(R.id.webview);
                // These two settings together lay the page out at its full width and zoom out so
                // that width fits the screen.
                browser.getSettings().setLoadWithOverviewMode(true);
                browser.getSettings().setUseWideViewPort(true);
                // A non-empty saved URL replaces the url parameter, so the argument serves only as
                // the fallback.
                String url1=getUrl();if(url1.compareTo("")!=0){url=url1;}
                browser.loadUrl(url);
            }
            // The result is true whether or not the check matched. It is false only when something
            // inside the try block throws.
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
