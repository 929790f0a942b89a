/*
 * Keeps the app's device list in a static in-memory list and mirrors each change made through this
 * class to two stores: a devices.json file under the app files directory and a CacheManager entry
 * under the key held in sCacheKey. The mutators (addDevice, addDevices, removeDevice,
 * modifyDeviceInfo) change sDeviceList and then call updateDeviceListJson. That method serializes
 * the whole list with fastjson, writes it to the file, and then either refreshes or removes the
 * cache entry depending on whether the list is empty. Most lookups match on getGuid via
 * TextUtils.equals; getIndexByDevFullNo matches on getFullNo instead. The list stays null until
 * addDevices runs, so addDevice, removeDevice(int) and getGuids need it to exist first.
 */
package com.dratelor.mix.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.IOUtils;
import com.dratelor.base.utils.CommonUtil;
import com.dratelor.base.utils.FileUtil;
import com.dratelor.base.utils.MyList;
import com.dratelor.base.utils.MyLog;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.mix.bean.Channel;
import com.dratelor.mix.bean.Device;
import com.dratelor.mix.modularization.MainApplicationLogic;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * @Desc： 设备相关
 */
public class DeviceUtil
{
	private static final String TAG = "DeviceUtil";
	
    public static final int TYPE_ITEM_LARGE = 0;
    
    public static final int TYPE_ITEM_SMALL = 1;
    
    public static final int TYPE_ITEM_ORDER_NAME = 0;
    
    public static final int TYPE_ITEM_ORDER_DATE = 1;
    
    public static final int TYPE_ITEM_ORDER_RATE = 2;
    
    private static final int MAX_BIG_DATA_LARGE = 20;
 
    private static final int MAX_BIG_DATA_SMALL = 30;
    
	/**
	 * Shared key for updateCache and removeCache, so both always act on the same cache entry.
	 */
	private static String sCacheKey = "getDeviceList";

	
	/**
	 * Null means not loaded yet, which is a different state from empty; releaseDeviceList puts it
	 * back to null, while clearDeviceList leaves an empty list.
	 */
	private static List<Device> sDeviceList;
	
	private static String sDeviceListJson;
	
	private static int mDefaultOrder;
	
	private static int mDefaultLayoutStyle;
	
	private static final String DEVICES_JSON_FILE_NAME = "devices.json";
	
	/**
	 * Resolved once by getJsonFile and reused; a later change to the LAN_DEVICE_LIST preference
	 * does not move it.
	 */
	private static File mDevicesJsonFile;
	
	public static void setDeviceListJson(String sDeviceListJson)
	{
		writeDevicesJsonToFile(sDeviceListJson);
	}
	
	
	/**
	 * When no list is loaded, a new empty list is returned each time, so anything a caller adds to
	 * it is not kept.
	 */
	public static List<Device> getDeviceList()
	{
		return sDeviceList != null ? sDeviceList : new ArrayList<Device>();
	}
	
	public static int getCount()
	{
		return sDeviceList == null ? 0 : sDeviceList.size();
	}
	
	/**
	 * 获取设备总通道数
	 * @return
	 */
	public static int getTotalChannelCount()
	{
		// getCount returns 0 for a null list, so the loop below never touches a null sDeviceList.
		int size = getCount();
		int totalCount = 0;
		for (int i = 0; i < size; i++)
		{
			totalCount += sDeviceList.get(i).getChannel();
		}
		return totalCount;
	}
	
	public static void clearDeviceList()
	{
		if (sDeviceList != null)
		{
			sDeviceList.clear();
		}
	}

	public static void releaseDeviceList()
	{
		// After this runs, getDeviceList hands out throwaway empty lists until addDevices creates
		// a new list.
		if (sDeviceList != null)
		{
			sDeviceList.clear();
			sDeviceList = null;
			sDeviceListJson = null;
		}
	}

	/**
	 * 获取设备列表的所有Guid
	 * @return
	 */
	public static String[] getGuids()
	{
		// The list must already exist; each guid sits at the same index as its device.
		int size = sDeviceList.size();
		String[] guids = new String[size];
		for (int i = 0; i < size; i++)
		{
			guids[i] = sDeviceList.get(i).getGuid();
		}
		return guids;
	}
	
	/**
	 * 添加一个设备
	 * @param obj
	 * @return 始终返回true
	 */
	public static boolean addDevice(String TAG, Device obj)
	{
		// Appends with no duplicate-guid check and rewrites the whole file and cache; the method
		// returns true in every case.
		String guid = obj.getGuid();
		MyLog.e(TAG, "real add device[" + guid + "] failed.");
		sDeviceList.add(obj);
		updateDeviceListJson();
		return true;
	}

	/**
	 * 添加设备列表，会清空旧列表
	 * @param deviceList 
	 */
	public static void addDevices(List<Device> deviceList)
	{
		// The cache is dropped first; updateDeviceListJson then writes it back, or leaves it
		// removed if the new list is empty.
		removeCache();
		if (sDeviceList != null)
		{
			sDeviceList.clear();
		}
		else
		{
			sDeviceList = new ArrayList<Device>();
		}
		sDeviceList.addAll(deviceList);
		updateDeviceListJson(); // 本地化列表
	}
	

	/**
	 * @param deviceList
	 * @param isAdd true表示将设备列表添加到已有列表后；否则表示使用这个列表替换sDeviceList
	 */
	public static void addDevices(List<Device> deviceList, boolean isAdd)
	{
		if (isAdd)
		{
			if (sDeviceList == null)
			{
				sDeviceList = new ArrayList<Device>();
			}
			sDeviceList.addAll(deviceList);
		}
		else
		{
			if (sDeviceList != null)
			{
				// 新列表中已存在的设备沿用原有的设备对象
				for (Device sDevice : sDeviceList)
				{
					for (int i = 0; i < deviceList.size(); i++)
					{
						if (sDevice.getGuid().equals(deviceList.get(i).getGuid()))
						{
							deviceList.set(i, sDevice);
						}
					}
				}
				sDeviceList.clear();
				removeCache();
			}
			else
			{
				sDeviceList = new ArrayList<Device>();
			}
			sDeviceList.addAll(deviceList);
		}
		updateDeviceListJson(); // 本地化列表
	}
		
	public static void removeDevice(int index)
	{
		// index must be in range, or List.remove throws.
		sDeviceList.remove(index);
		updateDeviceListJson();
	}

	/**
	 * 根据guid删除设备列表中的设备
	 * @param fullNo
	 */
	public static void removeDevice(String fullNo)
	{
		// Matches on guid, not getFullNo, and removes only the first match.
		int index = getIndexByFullNo(fullNo);
		if (index != -1)
		{
			removeDevice(index);
		}
		else
		{
			MyLog.e(TAG, "[" + fullNo + "] is not found");
		}
	}
	
	public static Device getDeviceByFullNo(String devFullNo)
	{
		if (sDeviceList == null)
		{
			return null;
		}
		
		if (sDeviceList.size() == 0)
		{
			return null;
		}
		
		int size = sDeviceList.size();
		for (int i = 0; i < size; i++)
		{
			Device dev = sDeviceList.get(i);
			if (TextUtils.equals(dev.getGuid(), devFullNo))
			{
				return dev;
			}
		}
		return null;
	}
	
	public static void modifyDeviceInfo(String devIp, String user, String pwd)
	{
		// Every device whose ip equals devIp exactly is updated, and the file and cache are
		// rebuilt even when nothing matched.
		if (sDeviceList != null && sDeviceList.size() != 0)
		{
			for (int i = 0; i < sDeviceList.size(); i++)
			{
				if (devIp.equals(sDeviceList.get(i).getIp()))
				{
					sDeviceList.get(i).setUser(user);
					sDeviceList.get(i).setPwd(pwd);
				}
			}
		}
		removeCache();
		updateDeviceListJson();
	}
	
	public static int getIndexByDevFullNo(String devFullNo)
	{
		// Returns the position among devices of the same kind as the target (oct or not),
		// comparing getFullNo case-insensitively. Example: [a, b(oct), c, d(oct)]. Looking up d
		// gives octDevCount 2, so the result is 1; looking up c gives 2 - 1 = 1. An oct match is
		// counted before the compare, which is why 1 is subtracted.
		boolean isOctDev = RegularUtil.isOctDev(devFullNo);
		if (sDeviceList == null)
		{
			return -1;
		}
		
		if (sDeviceList.size() == 0)
		{
			return -1;
		}
		
		int octDevCount = 0;
		for (int i = 0; i < sDeviceList.size(); i++)
		{
			String fullNo = sDeviceList.get(i).getFullNo();
			if (RegularUtil.isOctDev(fullNo))
			{
				octDevCount++;
			}
			if (devFullNo.equalsIgnoreCase(fullNo))
			{
				return isOctDev ? (octDevCount - 1) : (i - octDevCount);
			}
		}
		return -1;
	}
	
	public static int getIndexByFullNo(String devFullNo)
	{
		if (sDeviceList == null)
		{
			return -1;
		}
		
		if (sDeviceList.size() == 0)
		{
			return -1;
		}
		
		int totalSize = sDeviceList.size();
		for (int i = 0; i < totalSize; i++)
		{
			String fullNo = sDeviceList.get(i).getGuid();
			if (TextUtils.equals(fullNo, devFullNo))
			{
				return i;
			}
		}
		return -1;
	}

	public static JSONObject getLocalJsonObjectByFullNo(String fullNo)
	{
		// Reads the file, not memory. If reading fails, the array is null and the helper returns
		// null.
		JSONArray jsonArray = JSON.parseArray(readDevicesJsonByFile());
		return getLocalDeviceObjByFullNo(fullNo, jsonArray);
	}
	
	public static boolean isExist(String devGuid)
	{
		if (sDeviceList == null)
		{
			return false;
		}
		
		if (sDeviceList.size() == 0)
		{
			return false;
		}
		
		int totalSize = sDeviceList.size();
		for (int i = 0; i < totalSize; i++)
		{
			String guid = sDeviceList.get(i).getGuid();
			if (TextUtils.equals(guid, devGuid))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same guid check as above, but against a list the caller supplies.
	 */
	public static boolean isExist(String devGuid, List<Device> deviceList)
	{
		if (deviceList == null)
		{
			return false;
		}
		
		if (deviceList.size() == 0)
		{
			return false;
		}
		
		int totalSize = deviceList.size();
		for (int i = 0; i < totalSize; i++)
		{
			String fullNo = deviceList.get(i).getGuid();
			if (TextUtils.equals(fullNo, devGuid))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 更新内存和本地缓存
	 */
	public static void updateDeviceListJson()
	{
		// With no list there is nothing to persist, so the file and cache stay unchanged. An empty
		// list still writes "[]" to the file but removes the cache.
		if (sDeviceList == null)
		{
			return;
		}

		String json = JSON.toJSONString(sDeviceList);
		
		setDeviceListJson(json);

		if (sDeviceList == null || sDeviceList.size() <= 0)
		{
			removeCache();
		}
		else
		{
			updateCache(json);
		}
		
	}

	public static void updateCache(String json)
	{
		CacheManager.getInstance().setCacheData(sCacheKey, json);
	}

	public static void removeCache()
	{
		CacheManager.getInstance().removeCache(sCacheKey);
	}

	private static JSONObject getLocalDeviceObjByFullNo(String fullNo,
	                                                    JSONArray jsonArray)
	{
		if (jsonArray == null || jsonArray.size() == 0)
		{
			return null;
		}

		int totalSize = jsonArray.size();
		for (int i = 0; i < totalSize; i++)
		{
			JSONObject obj = jsonArray.getJSONObject(i);
			// Relies on fastjson having serialized getGuid under the key "guid".
			String guid = obj.getString("guid");
			if (TextUtils.equals(guid, fullNo))
			{
				return obj;
			}
		}
		return null;
	}

	public static int getDefaultLayoutStyle()
	{
		return mDefaultLayoutStyle;
	}
	
	public static int getDefaultOrder()
	{
		// Returns TYPE_ITEM_ORDER_DATE (1) in every case.
		return TYPE_ITEM_ORDER_DATE;
	}
	
	/**
	 * 获取设备最大数
	 * @return
	 */
	public static int getDeviceMaxCount()
	{
		// Falls back to 100 when the preference is unset.
		return MySharedPreference.getInt("JV_DEVICE_MAX_COUNT", 100);
	}
	
	/**
	 * 判断设备列表是否能够添加设备
	 * @return
	 */
	public static boolean isAddDeviceEnable()
	{
		// Strict comparison: with a maximum of 100, a list of 99 can still add a device and a list
		// of 100 cannot.
		return getDeviceMaxCount() > DeviceUtil.getCount();
	}
	
	/**
	 * 判断设备的guid，该设备是否只有一个通道
	 * @param fullNo
	 * @return
	 */
	public static boolean isOnlyOneChannel(String fullNo)
	{
		// Group "H" means one channel without any list lookup; otherwise the device must be in the
		// list, and an unknown guid gives false.
		String group = CommonUtil.getGroup(fullNo);
		if (TextUtils.equals(group, "H")) {
			return true;
		}else {
			Device device = getDeviceByFullNo(fullNo);
			if (null != device)
			{
				return device.isConditionCodeDevice();
			}else {
				return false;
			}
		}
	}
	public static boolean isOnlyOneChannel(Device device)
	{
		// Same rule as the overload above, but it uses the given object instead of looking it up
		// in the list.
		if (null == device)
		{
			return false;
		}else {
			String fullNo = device.getGuid();
			String group = CommonUtil.getGroup(fullNo);
			if (TextUtils.equals(group, "H")) {
				return true;
			} else {
				return device.isConditionCodeDevice();
			}
		}
	}
	
	/**
	 * 给指定设备添加通道信息列表
	 * @param dev
	 * @param json
	 */
	public static void setChannelList(Device dev, String json)
	{
		// Each Channel is stored by its own channel number. A null or empty parse still sets an
		// empty MyList, so the device's old channels are always replaced.
		MyList<Channel> mList = new MyList<Channel>();
		List<Channel> list = JSON.parseArray(json, Channel.class);
		if (list != null)
		{
			int initSize = list.size();
			if (initSize > 0)
			{
				for (int i = 0; i < initSize; i++)
				{
					Channel obj = list.get(i);
					int channel = obj.getChannel();
					mList.add(channel, obj);
				}
			}
		}
		dev.setChannelList(mList);
	}

	public static String readDevicesJsonByFile()
	{
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		FileInputStream inStream = null;
		try
		{
			// getJsonFile creates the file if it is missing, so a first read returns an empty
			// string rather than null. Bytes are gathered in 8 KB chunks and decoded with the
			// platform default charset; an IOException gives null.
			inStream = new FileInputStream(getJsonFile());
			FileChannel fileChannel = inStream.getChannel();
			ByteBuffer buf = ByteBuffer.allocate(8*1024);
			int len = 0;
			while ((len = fileChannel.read(buf)) != -1)
			{
				buf.flip();
				outputStream.write(buf.array(), 0, len);
				buf.clear();
			}
			return outputStream.toString();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			IOUtils.close(inStream);
			IOUtils.close(outputStream);
		}
		return null;
	}

	public static void writeDevicesJsonToFile(String sDeviceListJson)
	{
		BufferedWriter writer = null;
		try
		{
			BufferedReader reader = new BufferedReader(new StringReader(sDeviceListJson));
			// FileWriter truncates the file, so each call replaces the whole content, copying it
			// through 1 KB chunks.
			writer = new BufferedWriter(new FileWriter(getJsonFile()));
			char[] cbuf = new char[1024];
			int len = 0;
			while ((len = reader.read(cbuf)) != -1)
			{
				writer.write(cbuf, 0, len);
			}
			writer.flush();
			writer.close();
			reader.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			IOUtils.close(writer);
		}
	}

	private static File getJsonFile()
	{
		if (mDevicesJsonFile == null)
		{
			Context context = MainApplicationLogic.getInstance().getApplication();
			String rootPath = context.getFilesDir().getPath();
			// The path is filesDir/<LAN_DEVICE_LIST preference>/devices.json. Existence is checked
			// on every call, so a deleted file is recreated; a failed create is only logged.
			String deviceListPath = MySharedPreference.getString("LAN_DEVICE_LIST");

			String jsonDirPath = TextUtils.concat(rootPath,
					File.separator, deviceListPath).toString();
			FileUtil.createDirectory(jsonDirPath);
			mDevicesJsonFile = new File(jsonDirPath, DEVICES_JSON_FILE_NAME);
		}
		if (!mDevicesJsonFile.exists())
		{
			try
			{
				mDevicesJsonFile.createNewFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return mDevicesJsonFile;
	}
	
	/**
	 * 判断是否是混合设备列表。混合设备列表，是指既有普通设备，又有国标设备
	 * @return true/false 混合/不混合
	 */
	public static boolean isHybridDeviceList()
	{
		if (sDeviceList != null)
		{
			// Each flag stays true once set, so the result is true only when the list holds at
			// least one oct guid and at least one non-oct guid.
			boolean hasGeneralDev = false, hasConditionCodeDev = false;
			for (Device device : sDeviceList)
			{
				if (!hasGeneralDev)
				{
					hasGeneralDev = !RegularUtil.isOctDev(device.getGuid());
				}
				if (!hasConditionCodeDev)
				{
					hasConditionCodeDev = RegularUtil.isOctDev(device.getGuid());
				}
			}
			return hasGeneralDev && hasConditionCodeDev;
		}
		return false;
	}
}
