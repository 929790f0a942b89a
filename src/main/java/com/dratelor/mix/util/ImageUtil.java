/*
 * Decodes bitmaps from file paths or app resources. It either uses a sample size the caller passes
 * or derives one from a target size, using a bounds-only decode first.
 */
package com.dratelor.mix.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class ImageUtil
{
	/**
	 * 自适应
	 * @param imagePath
	 * @param reSizeRatio -1表示自适应
	 * @return
	 */
	public static Bitmap loadImageBitmap(String imagePath, int reSizeRatio)
	{
		// A missing file returns null before any decode. A ratio of -1 decodes at full size; any
		// other value is used directly as inSampleSize.
		if (!new File(imagePath).exists())
		{
			return null;
		}
		if (-1 == reSizeRatio)
		{
			return BitmapFactory.decodeFile(imagePath);
		}
		else
		{
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = reSizeRatio;
			return BitmapFactory.decodeFile(imagePath, opts);
		}

	}
	/**
	 * 自适应
	 * @param res
	 * @param resId
	 * @param reSizeRatio -1表示自适应
	 * @return
	 */
	public static Bitmap loadImageBitmap(Resources res, int resId, int reSizeRatio)
	{
		if (-1 == reSizeRatio)
		{
			return BitmapFactory.decodeResource(res, resId);
		}
		else
		{
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = reSizeRatio;
			return BitmapFactory.decodeResource(res, resId, opts);
		}

	}
	
	public static Bitmap loadImageBitmap(Resources res, int resId,
			int reqWidth, int reqHeight)
	{
		// 获取图片大小
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The bounds-only pass fills outWidth and outHeight without allocating pixels; the second
		// pass below does the real decode with the computed sample size.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, opts);
		// 计算缩放比
		opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
		// 完整解析图片返回bitmap
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, opts);
	}
	
	public static Bitmap loadImageBitmap(String imagePath,
			int reqWidth, int reqHeight)
	{
		// Same two-pass decode as the resource version, but it returns null first when the file
		// does not exist.
		if (!new File(imagePath).exists())
		{
			return null;
		}
		// 获取图片大小
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, opts);
		// 计算缩放比
		opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
		// 完整解析图片返回bitmap
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(imagePath, opts);
	}
	
	/**
	 * <b>function:</b> 根据原始图像大小、需要展示容器的大小确定缩放比例
	 * 
	 * @param opts
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public static int calculateInSampleSize(BitmapFactory.Options opts,
			int reqWidth, int reqHeight)
	{
		// Uses the smaller of the two rounded ratios so neither side shrinks far below its target.
		// Example: 4000x3000 with a 1000x1000 target gives height 3 and width 4, so 3. An image
		// already within bounds gives 1.
		final int height = opts.outHeight;
		final int width = opts.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth)
		{
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}
	
}
