/*
 * Creates the app's working folders, picks a file from a directory either at random or by newest
 * modification time, writes bitmaps to disk, copies a raw video resource into app-private storage,
 * and creates or deletes single files. Newest-first ordering flows through getlistFilesByOrder,
 * which keys each visible regular file by its lastModified milliseconds as unique decimal text,
 * then orderFile, which sorts those keys numerically and returns files from largest key down.
 * Deletion goes through deleteExistingFile, which calls deleteFileSafely to rename the file before
 * removing it. Directories are made with the inherited createDirectory.
 */
package com.dratelor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.dratelor.base.R;
import com.dratelor.base.consts.AppConsts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileUtil extends SuperFileUtils {

	/**
	 * One createDirectory call for each of the eight application directory constants, in the order
	 * listed.
	 */
	public static void createAllFolder() {
		createDirectory(AppConsts.APP_PATH);
		createDirectory(AppConsts.LOG_PATH);
		createDirectory(AppConsts.AD_PATH);
		createDirectory(AppConsts.LOG_ACCOUNT_PATH);
		createDirectory(AppConsts.USERCENTER_IMAGE_HEAD);
		createDirectory(AppConsts.VIDEO_PATH);
		createDirectory(AppConsts.DOWNLOAD_VIDEO_PATH);
		createDirectory(AppConsts.CAPTURE_PATH);
	}

	/**
	 * @fn getRandomImagePath
	 * @brief 获取指定目录下随机一个图片路径
	 * @param dirPath
	 * @return 图片路径
	 */
	public static String getRandomImagePath(String dirPath) {
		// The empty string is the "nothing found" result for a missing directory, a null listing
		// or an empty directory.
		String ret = "";

		File dir = new File(dirPath);
		if (!dir.exists()) {
			return ret;
		}
		// listFiles also returns subdirectories and hidden entries, so the pick below is not
		// limited to images.
		File[] imageFiles = dir.listFiles();
		if (null == imageFiles || imageFiles.length == 0) {
			return ret;
		}
		// Math.random() lies in [0,1), so the index runs from 0 to length-1; with 5 entries, 0.99
		// gives 4.95, truncated to 4.
		return imageFiles[(int) (Math.random() * imageFiles.length)]
				.getAbsolutePath();
	}

	/**
	 * @fn getLastModifiedImagePath
	 * @brief 获取指定目录下最后修改过的图片路径
	 * @param dirPath
	 * @return 图片路径
	 */
	public static String getLastModifiedImagePath(String dirPath) {
		String ret = "";

		File dir = new File(dirPath);
		if (!dir.exists()) {
			return ret;
		}
		File[] imageFiles = dir.listFiles();
		if (null == imageFiles || imageFiles.length == 0) {
			return ret;
		}
		// A lone entry is returned directly, even if it is hidden or a directory, because the
		// ordering step below would filter it out.
		if (imageFiles.length == 1) {
			return imageFiles[0].getAbsolutePath();
		}
		// The list comes back newest first, but hidden files and directories are dropped, so it
		// can be empty even when the listing was not.
		List<File> fileList = getlistFilesByOrder(dirPath);
		if (fileList.isEmpty()) {
			return ret;
		}
		return fileList.get(0).getAbsolutePath();
	}

	/**
	 * 保存图片---png形式
	 *
	 * @param bitmap
	 * @return 是否成功
	 */
	public static boolean saveImage(String path, String imageName,
			Bitmap bitmap) {
		// Format 0 selects the .png suffix.
		return saveImage(path, imageName, bitmap, 0);
	}

	/**
	 * 保存图片---png形式
	 * 
	 * @param bitmap
	 * @param format
	 *            0：png 1：jpg（仅影响后缀名）
	 * @return 是否成功
	 */
	public static boolean saveImage(String path, String imageName,
			Bitmap bitmap, int format) {
		boolean res = false;
		FileOutputStream fos = null;
		String suffix = ".png";
		// Format 1 changes only the suffix; any other value keeps .png, and the compress call
		// below always writes PNG at quality 100.
		if (1 == format) {
			suffix = ".jpg";
		}
		try {
			File dir = new File(path);
			// The name is appended to path with no separator added, so path must end with one,
			// e.g. "/a/b/" + "x" + ".png".
			File image = new File(path + imageName + suffix);
			// An existing file is removed first because createNewFile returns false when the file
			// exists, which would leave res false.
			FileUtil.deleteExistingFile(image);
			createDirectory(dir);
			if (image.createNewFile()) {
				fos = new FileOutputStream(image);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				res = true;
			}
		} catch (Exception e) {
			// Any exception, a null bitmap included, is printed and the method returns false.
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return res;
	}

	public static File copyVideoFile(Context c) {
		FileOutputStream fOutputStream = null;
		InputStream in = null;
		try {
			// MODE_PRIVATE overwrites any earlier copy; the resource is streamed across in
			// 1024-byte chunks.
			fOutputStream = c.openFileOutput("login_guide_video.mp4",
					Context.MODE_PRIVATE);
			in = c.getResources().openRawResource(R.raw.login_guide_video);
			byte bytes[] = new byte[1024];
			int n;
			while ((n = in.read(bytes)) != -1) {
				fOutputStream.write(bytes, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// On a read or write error the partial copy is deleted, so the existence check below
			// throws instead of returning a broken file.
			c.deleteFile("login_guide_video.mp4");
		} finally {
			try {
				if (fOutputStream != null)
					fOutputStream.close();
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// getFileStreamPath resolves the same private file name that openFileOutput wrote to.
		File f = c.getFileStreamPath("login_guide_video.mp4");
		if (!f.exists()) {
			throw new RuntimeException(
					"video file has problem, are you sure you have login_guide_video.mp4 in res/raw folder?");
		}
		return f;
	}

	/**
	 * 安全删除文件（先重命名再删除）
	 * 
	 * @param doomedFile
	 * @return
	 */
	public static boolean deleteFileSafely(File doomedFile) {
		if (doomedFile != null) {
            // The temporary name is the current time in milliseconds inside the same parent
            // directory, so the rename stays within that directory.
            String tmpPath = doomedFile.getParent() + File.separator
                    + System.currentTimeMillis();
            File tmp = new File(tmpPath);
            // The rename result is not checked; if it fails, tmp does not exist, delete returns
            // false and the original file stays.
            doomedFile.renameTo(tmp);
            return tmp.delete();
        }
		return false;
	}

	/**
	 * 删除文件
	 * 
	 * @param file
	 */
	public static void deleteExistingFile(File file) {
		if (file == null) {
			return;
		}
		if (file.exists()) {
			deleteFileSafely(file);
		}
	}

	/**
	 * 创建文件
	 * 
	 * @param dir
	 *            文件夹
	 * @param fileName
	 *            文件名
	 * @return true 已存在或创建成功 false 创建失败和文件夹不存在
	 */
	public static boolean createFile(File dir, String fileName) {
		// The directory must already exist; when it is missing only the directory is created and
		// false is returned, so the caller has to call again to get the file.
		if (dir.exists()) {
			File file = new File(dir, fileName);
			if (file.exists()) {
				return true;
			}
			try {
				return file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		} else {
			FileUtil.createDirectory(dir);
		}
		return false;
	}
	
	public static List<File> getlistFilesByOrder(String filePath) {
		File folder = new File(filePath);
		File[] listOfFiles = folder.listFiles();
		Map<String, File> fileMap = new LinkedHashMap<String, File>();
		for (int i = 0; null != listOfFiles && i < listOfFiles.length; i++) {
			if (!listOfFiles[i].isHidden() && listOfFiles[i].isFile()) {
				long lastModified = listOfFiles[i].lastModified();
				// Example: lastModified 12345000 at index 7 becomes key "12345007"; a value such
				// as 12345678 is kept unchanged.
				String key = getMilliseconds(String.valueOf(lastModified), i);
				// Each clash moves the key up by one, so two files with 12345678 become "12345678"
				// and "12345679".
				while (fileMap.containsKey(key)) {
					key = String.valueOf(Long.parseLong(key) + 1);
				}
				fileMap.put(key, listOfFiles[i]);
			}
		}
		// The map size is passed so orderFile can size its array to exactly the number of keys.
		return orderFile(fileMap.size(), fileMap);
	}
	/**
	 * 将毫秒数转换为三位数
	 * @param milliseconds
	 * @return
	 */
	public static String getMilliseconds(String milliseconds, int i) {
		// The input must have at least three characters, otherwise substring throws.
		String leastThree = milliseconds.substring(milliseconds.length() - 3,
				milliseconds.length());
		// For whole-second timestamps the loop index fills the last three digits, which spreads
		// apart files saved within the same second; an index of 1000 or more uses "001".
		if (leastThree.equals("000")) {// 当为整秒数时，创建时间去除后3位，加用i凑补后3位
			milliseconds = milliseconds.substring(0,
					milliseconds.length() - 3);

			String iStr = "";
			// Zero-pads the index to three digits: 5 becomes "005" and 42 becomes "042".
			if (i < 10) {
				iStr = "00" + String.valueOf(i);
			} else if (i < 100) {
				iStr = "0" + String.valueOf(i);
			} else if (i < 1000) {
				iStr = String.valueOf(i);
			} else {
				iStr = "001";
			}
			milliseconds = milliseconds + iStr;
		}
		return milliseconds;
	}
	/**
	 * 讲文件列表排序
	 * @param i
	 * @param fileMap
	 * @return
	 */
	public static List<File> orderFile(int i, Map<String, File> fileMap) {

		List<File> resultList = new ArrayList<File>();
		// i must equal fileMap.size(), because j fills exactly one slot per key.
		Long[] orderTime = new Long[i];
		int j = 0;
		for (String key : fileMap.keySet()) {
			orderTime[j] = Long.parseLong(key);
			j++;
		}
		// Sorting is numeric and ascending, so walking from the end yields the largest timestamp,
		// the newest file, first.
		Arrays.sort(orderTime);
		for (int n = orderTime.length - 1; n >= 0; n--) {
			// The lookup key is rebuilt as text from the sorted number, which matches the stored
			// decimal keys.
			resultList.add(fileMap.get(orderTime[n] + ""));
		}
		return resultList;

	}

}
