/*
 * Lazily created single instance that writes "mark = data" lines to flashcard_log.txt on external
 * storage. open must run before writeLog and close, because mFos stays null until then; open
 * truncates an existing file, since the stream is not opened in append mode. IO errors are printed
 * rather than thrown.
 */
package com.jaldarix.ushistory;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogoInfo {
	private static LogoInfo mInstance = null;
	private FileOutputStream mFos = null;
	
	LogoInfo(){}
	
	public static LogoInfo getInstance()
	{
		if(mInstance == null){
			mInstance = new LogoInfo();
		}
		return mInstance;
	}
	
	public void open(){
		String sdcard_path = Environment.getExternalStorageDirectory().getAbsolutePath();
		File f = new File(sdcard_path, "flashcard_log.txt");
		try{
			if(!f.exists()){
				f.createNewFile();		
			}
			mFos = new FileOutputStream(f);
		}
		catch(IOException ex){
			ex.printStackTrace();
		}
		
	}
	
	public void writeLog(String mark, String data){
		try{
			mFos.write(mark.getBytes());
			mFos.write(" = ".getBytes());
			mFos.write(data.getBytes());
			mFos.write("\n".getBytes());
		}
		catch (IOException e){
			e.printStackTrace();
		}
		
	}
	
	public void close(){
		try{
			mFos.close();
		}
		catch (IOException e){
			e.printStackTrace();
		} 
	}
}
