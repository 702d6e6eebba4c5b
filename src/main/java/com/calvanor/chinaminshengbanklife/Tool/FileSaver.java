package com.calvanor.chinaminshengbanklife.Tool;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 
 * DESC:文件操作工具类
 */
public final class FileSaver {
	private String externalDir = null;
	
	public FileSaver() {
		boolean isExist = false;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			isExist = true;
		}
		
		if (isExist) {
			this.externalDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/";
		}
	}
	

	/**
	 * Save inputstream to a file
	 * Method: saveStream
	 * @param dirPath
	 * @param fileName
	 * @param inputStream
	 * @return File
	 */
	public static File saveStream(String dirPath, String fileName,
			InputStream inputStream) {
		FileOutputStream outStream = null;
		File targetFile = null;
		// First: Create dir
		try {
			File targetDir = new File(dirPath);
			if (!targetDir.exists()) {
				targetDir.mkdir();
			}

			// Second: Create file
			String filePath = dirPath + fileName;
			targetFile = new File(filePath);
			targetFile.createNewFile();

			// Open output stream
			outStream = new FileOutputStream(targetFile);

			// Write file
			byte[] buffer = new byte[128];
			int len = 0;
			while ((len = inputStream.read(buffer)) > 0) {
				outStream.write(buffer, 0, len);
			}

		} catch (Exception e) {
			// a partial copy is removed, so that the next start copies it again
			if (targetFile != null) {
				targetFile.delete();
			}
			e.printStackTrace();
		} finally {
			try {
				outStream.flush();
				outStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return targetFile;
	}
}
