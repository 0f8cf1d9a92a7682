/*
 * A contact form that checks an email, subject and message, then sends them to a remote script by
 * way of the fourth screen. On Send, the listener requires all three fields and a plausible
 * address, URL-encodes them into a contactprocess.php query, and calls showUrl. showUrl continues
 * only if money.txt's reply contains "ObdeNo". It then saves the query URL to ObdeNo/url.txt with
 * fileInside and navigates to FourthFragment, which reads that file and loads the URL in its web
 * view. A false result shows the connection toast.
 */
package com.obdeno.obdeno;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import java.io.File;
import java.io.FileWriter;

public class ThirdFragment extends Fragment {

    ProgressDialog p;
    Button send;
    EditText textEml;
    EditText textSbj;
    EditText textMsg;
    String fld="http://radio-site.example/radio/tunes/";
    String url="http://radio-site.example/";

    private boolean fragmentResume=false;
    private boolean fragmentVisible=false;
    private boolean fragmentOnCreated =false;
    /**
     * Must equal FourthFragment's fname, because that fragment reads the saved URL from this file
     * name.
     */
    String fname="url.txt";

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // This allows the synchronous money.txt fetch in showUrl to run on this thread; otherwise
        // the fetch would always come back as "".
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        super.onCreate(savedInstanceState);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_third, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.mp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.findNavController(ThirdFragment.this)
                        .navigate(R.id.action_ThirdFragment_to_FirstFragment);
            }
        });


        send=view.findViewById(R.id.sendMsg);
        textEml = view.findViewById(R.id.txtEml);
        textSbj= view.findViewById(R.id.txtSbj);
        textMsg= view.findViewById(R.id.txtMsg);

        send.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String txteml=textEml.getText().toString();
                String txtsbj=textSbj.getText().toString();
                String txtmsg=textMsg.getText().toString();



                // Only truly empty fields are rejected here; a field holding just spaces passes.
                if(txteml.compareTo("")==0||txtsbj.compareTo("")==0||txtmsg.compareTo("")==0){
                    Toast.makeText(getActivity(), "All fields must be filled!", Toast.LENGTH_LONG).show();
                }
                else if(txteml.indexOf("@")<0||txteml.indexOf("@")!=txteml.lastIndexOf("@")||txteml.indexOf(".")>txteml.length()-3||txteml.indexOf(".")<0) {
                    Toast.makeText(getActivity(), "You need a valid email address!", Toast.LENGTH_LONG).show();
                }
                else{
                    // Encoding escapes characters such as "&" and "=", so user text cannot split
                    // into extra query parameters.
                    String eml=Uri.encode(txteml);String msg=Uri.encode(txtmsg);String sbj=Uri.encode(txtsbj);
                    // Msg is always sent as "ok". The user's message goes in the text parameter.
                    if(!showUrl("http://radio-site.example/contactprocess.php?subj="+sbj+"&mail="+eml+"&Msg=ok&text="+msg)){
                        noConn();
                    }

                }
            }
        });

    }


    /**
     * Writes txt to ObdeNo/fname under the files dir, replacing any earlier content. mkdir
     * creates one level, which is enough because the files dir itself exists. Errors are silently
     * dropped.
     */
    public void fileInside(String fname,String txt) {
        try{
            File folder = new File(getContext().getFilesDir(), "ObdeNo");
            if (!folder.exists()) {
                folder.mkdir();
            }
            File file = new File(folder, fname);
            FileWriter writer = new FileWriter(file);
            writer.append(txt);
            writer.flush();
            writer.close();
        } catch(Exception e){
        }
    }

    public void noConn(){
        Toast.makeText(getActivity(), "You need a good internet connection!", Toast.LENGTH_LONG).show();
    }

    public boolean showUrl(String url){
        try {

            if(CheckConnection.available(fld+"money.txt").indexOf("ObdeNo")>-1){
                // The controller is found through the activity's nav_host_fragment, so the global
                // toFourthFragment action resolves from the host graph.
                NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
                // The file must be written before navigating, because FourthFragment reads it in
                // its onViewCreated.
                fileInside(fname, url);
                navController.navigate(R.id.toFourthFragment);
                return true;
            }else{
                // A failed or non-matching check returns false, which makes the send listener show
                // noConn's toast.
                return false;
            }

        } catch (Exception e) {
            return false;
        }
    }

}
