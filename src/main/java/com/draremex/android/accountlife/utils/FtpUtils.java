/*
 * Uploads one local file to an FTP server with Apache Commons Net, using connection settings kept
 * in public static fields. ftpUpload takes host, port and login from those fields and hands off to
 * inner. inner connects, logs in, creates and enters the remote directory, switches to binary
 * passive transfer and stores the file. main calls inner with a fixed local path and prints the
 * outcome.
 */
package com.draremex.android.accountlife.utils;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FtpUtils {
	
	public static String url = "ftp.upload.example";
	/**
	 * The port is kept as a string and parsed in inner; a non-numeric value throws
	 * NumberFormatException, which the IOException handler does not catch.
	 */
	public static String port = "21";
	public static String username = "YOUR_FTP_USERNAME";
	public static String password = "YOUR_FTP_PASSWORD";
	public static String remotePath = "appLog/";

	
	public static void main(String args[]) {
		String fileNamePath = "d:\\";
		String fileName = "a.txt";
		boolean isOk = inner(url, port, username, password,remotePath, fileNamePath, fileName);
		if(isOk){
			System.out.println("upload success");
		}else{
			System.out.println("upload error");
		}
	}
	
	public static boolean ftpUpload(String filepath,String filename,String remotePath){
		return inner(url, port, username, password, remotePath, filepath, filename);
	}

	public static boolean inner(String url,String port,String username,String password,String remotePath,String filepath,
			String fileName) {
		
		FTPClient ftpClient = new FTPClient();
		FileInputStream fis = null;
		boolean flag = false;
		try {
			ftpClient.connect(url, Integer.parseInt(port));
			boolean login = ftpClient.login(username, password);
			int replyCode = ftpClient.getReplyCode();
			// The upload runs only if login succeeded and the last reply is a positive completion.
			// Otherwise flag stays false and the method returns false without throwing.
			if (login && FTPReply.isPositiveCompletion(replyCode)) {
				// The result of makeDirectory is ignored, so a remote directory that already
				// exists does not stop the upload.
				ftpClient.makeDirectory(remotePath);
				ftpClient.changeWorkingDirectory(remotePath);
				ftpClient.setBufferSize(1024);
				// Binary type sends the bytes unchanged, whereas the library's default ASCII type
				// can rewrite line endings.
				ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
				// In passive mode the client opens the data connection, so the server never has to
				// connect back to the device.
				ftpClient.enterLocalPassiveMode();
				fis = new FileInputStream(filepath);
				flag = ftpClient.storeFile(fileName, fis);
			}
		} catch (IOException e) {
			// I/O failures are rethrown as RuntimeException, so callers get either a boolean or an
			// unchecked exception.
			e.printStackTrace();
            throw new RuntimeException("FTP客户端出错！", e);
		} finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // disconnect runs even when connect failed. An exception thrown here replaces any
            // exception already propagating from the try block.
            try {
                ftpClient.disconnect();
            } catch (IOException e) {
            	e.printStackTrace();
                throw new RuntimeException("关闭FTP连接发生异常！", e);
            }

        }
		return flag;
	}
	
}
