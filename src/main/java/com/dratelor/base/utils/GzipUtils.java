/*
 * Converts between strings and gzip data in two forms. compress and uncompress pair gzip bytes
 * with Base64 text through Base64Utils, while compressByte and uncompressByte exchange raw gzip
 * byte arrays with UTF-8 text. Every method works on in-memory streams and prints, then swallows,
 * I/O errors, returning null or an empty string instead of throwing. The Base64 pair encodes text
 * with the platform default charset, whereas the byte pair fixes UTF-8, so data should be read
 * back with the partner of the method that produced it.
 */
package com.dratelor.base.utils;

import com.dratelor.base.utils.encode.Base64Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
	/** 
	 * 使用gzip进行压缩 
	 */  
	public static String compress(String primStr) {  
	    // A null or empty input is returned as is, without gzip or Base64.
	    if (primStr == null || primStr.length() == 0) {  
	        return primStr;  
	    }  
	    ByteArrayOutputStream out = new ByteArrayOutputStream();  
	    GZIPOutputStream gzip = null;  
	    try {  
	        gzip = new GZIPOutputStream(out);  
	        // getBytes() uses the platform default charset, which uncompress mirrors with
	        // out.toString().
	        gzip.write(primStr.getBytes());  
	    } catch (IOException e) {  
	        e.printStackTrace();  
	    } finally {  
	        if (gzip != null) {  
	            try {  
	                // Closing the gzip stream writes its trailer into out; out must be read only
	                // after this, or the gzip data would be incomplete.
	                gzip.close();  
	            } catch (IOException e) {  
	                e.printStackTrace();  
	            }  
	        }  
	    }  
	  
	    // If writing failed, whatever bytes reached out are still encoded and returned.
	    return  Base64Utils.encode(out.toByteArray());  
	} 
	
	/** 
	 * 使用gzip进行解压缩 
	 */  
	public static String uncompress(String compressedStr) {  
	    // Null passes through; input that is not gzip after Base64 decoding fails with an
	    // IOException, and null is returned.
	    if (compressedStr == null) {  
	        return null;  
	    }  
	  
	    ByteArrayOutputStream out = new ByteArrayOutputStream();  
	    ByteArrayInputStream in = null;  
	    GZIPInputStream ginzip = null;  
	    byte[] compressed = null;  
	    String decompressed = null;  
	    try {  
	        compressed = Base64Utils.decode(compressedStr);
	        in = new ByteArrayInputStream(compressed);  
	        ginzip = new GZIPInputStream(in);  
	  
	        byte[] buffer = new byte[1024];  
	        int offset = -1;  
	        // Decompresses in 1024-byte chunks until read returns -1.
	        while ((offset = ginzip.read(buffer)) != -1) {  
	            out.write(buffer, 0, offset);  
	        }  
	        decompressed = out.toString();  
	    } catch (IOException e) {  
	        e.printStackTrace();  
	    } finally {  
	        if (ginzip != null) {  
	            try {  
	                ginzip.close();  
	            } catch (IOException e) {  
	            }  
	        }  
	        if (in != null) {  
	            try {  
	                in.close();  
	            } catch (IOException e) {  
	            }  
	        }  
	        if (out != null) {  
	            try {  
	                out.close();  
	            } catch (IOException e) {  
	            }  
	        }  
	    }  
	  
	    return decompressed;  
	} 

	/**
	 * 将byte数组使用gzip解压
	 * 
	 * @param data
	 *            数组
	 * @return
	 */
	public static String uncompressByte(byte[] data) {
		// bSave stays null if any I/O step fails, which leads to the empty-string result below.
		byte[] bSave = null;
		ByteArrayOutputStream bacompress = null;
		GZIPInputStream gZi = null;
		ByteArrayInputStream baCompressSrc = null;
		try {
			bacompress = new ByteArrayOutputStream();
			baCompressSrc = new ByteArrayInputStream(data);
			gZi = new GZIPInputStream(baCompressSrc);
			int count = 0;
			// Reads 256 bytes at a time, appending each chunk until read returns -1.
			byte btmp[] = new byte[256];
			while ((count = gZi.read(btmp)) != -1) {
				bacompress.write(btmp, 0, count);
			}
			bSave = bacompress.toByteArray();
			bacompress.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bacompress != null) {
				try {
					bacompress.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (gZi != null) {
				try {
					gZi.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (baCompressSrc != null) {
				try {
					baCompressSrc.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Failure yields an empty string rather than null.
		if (bSave == null) {
			return "";
		}
		try {
			return new String(bSave, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 将string通过gzip进行压缩
	 * 
	 * @param str
	 * @return
	 */
	public static byte[] compressByte(String str) {
		// Null or empty input yields null, not an empty gzip stream.
		if (str == null || str.length() == 0) {
			return null;
		}
		ByteArrayOutputStream out = null;
		try {
			out = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(out);
			gzip.write(str.getBytes("UTF-8"));
			// finish writes the gzip trailer before the bytes are taken from out; closing gzip
			// also closes out.
			gzip.finish();
			gzip.close();
			byte[] result = out.toByteArray();
			out.flush();
			// out is closed again in the finally block; closing a ByteArrayOutputStream has no
			// effect, so this is harmless.
			out.close();
			return result;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
