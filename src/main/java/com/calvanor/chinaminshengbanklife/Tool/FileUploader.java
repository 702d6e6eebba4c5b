/*
 * Sends one file to a URL as a multipart/form-data POST under the field name Filedata, with the
 * app's session cookie, and returns the response body as a string. The whole exchange runs
 * synchronously on the calling thread. The result is null when the file is null, when the server
 * answers with any code but 200, or when a MalformedURLException or IOException is caught.
 */
package com.calvanor.chinaminshengbanklife.Tool;

import android.os.StrictMode;
import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

/**
 * 
 * DESC:上传文件
 */
public final class FileUploader {

    public static String upload(File file,String url) {
    	
        // A random UUID marks the part boundaries; the same value must appear in the Content-Type
        // header, the part delimiter and the closing delimiter.
        String boundary = UUID.randomUUID().toString();  
        String result=null;
        try {  
            URL url1 = new URL(url);  
            HttpURLConnection con = (HttpURLConnection) url1.openConnection();
            
            // Allows 10 seconds for connecting and 10 seconds for each wait on a read.
            con.setReadTimeout(10*1000);
            con.setConnectTimeout(10*1000);
            con.setDoInput(true); // 允许输入 
            con.setDoOutput(true); // 允许输出 
            con.setUseCaches(false); // 不使用Cache 
            con.setRequestMethod("POST");           
            con.setRequestProperty("Charset", "utf-8");
            con.setRequestProperty("connection","keep-alive");
            con.setRequestProperty("Content-Type", "multipart/form-data" + ";boundary=" + boundary); 
            // Sends AppConfig.sessionId verbatim as the Cookie header.
            con.setRequestProperty("Cookie", AppConfig.sessionId);
            
            if (file != null) {
            	// Replaces this thread's StrictMode policy with one that only logs disk and
            	// network access, so the blocking I/O below is reported in the log and not
            	// otherwise penalised; the policy stays on the thread after the method returns.
            	StrictMode.ThreadPolicy policy = new StrictMode. ThreadPolicy.Builder(). detectDiskReads(). detectDiskWrites(). detectNetwork(). penaltyLog(). build();
            	StrictMode.setThreadPolicy(policy);
            	DataOutputStream dos = new DataOutputStream(con.getOutputStream()); 
                StringBuffer sb = new StringBuffer();  
                
                // The part header is a delimiter line, a Content-Disposition naming the field and
                // the file, a content type, then a blank line before the raw bytes.
                sb.append("--").append(boundary).append("\r\n");  
                sb.append("Content-Disposition: form-data; name=\"Filedata\"; filename=\"" + file.getName()  
                          + "\"" + "\r\n");  
                sb.append("Content-Type: application/octet-stream; charset=" + "utf-8" + "\r\n");  
                sb.append("\r\n");
                                
                // getBytes uses the platform default charset, so a non-ASCII file name is sent in
                // that encoding.
                byte[] data = sb.toString().getBytes();  
                dos.write(data);  
      
                InputStream is = new FileInputStream(file);  
                byte[] bytes = new byte[1024];  
                int len = 0;  
                while ((len = is.read(bytes)) != -1) {  
                    dos.write(bytes, 0, len);  
                }  
                is.close();  
                // CRLF ends the file bytes, then "--boundary--" closes the multipart body.
                dos.write("\r\n".getBytes());  
                			
                byte[] end_data = ("--" + boundary + "--" + "\r\n").getBytes();  
                dos.write(end_data);
                dos.flush();                 
                // Reading the response code completes the request and blocks until the server
                // answers.
                int res = con.getResponseCode();  
                
                Log.e("uploadFile", "response code:" + res);  
                if (res == 200) {  
                    Log.e("uploadFile", "request success");  
                    InputStream input = con.getInputStream();  
                    StringBuffer sb1 = new StringBuffer();  
                    int ss;  
                    // Each byte becomes one char with the same value from 0 to 255, so the text is
                    // exact only for single-byte encodings.
                    while ((ss = input.read()) != -1) {  
                    	sb1.append((char) ss);  
                    }  
                    result = sb1.toString();
                    Log.i("======result", "======"+result);
                    
                    Log.e("uploadFile", "result : " + result);  
                } else {  
                    Log.e("uploadFile", "request error");  
               
                } 
                
            }
            
          
  
        } catch (MalformedURLException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }
		return result;    
    }
}
