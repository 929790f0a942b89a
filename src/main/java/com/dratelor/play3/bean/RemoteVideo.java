/*
 * Plain public-field holder with no methods beyond the constructor.
 */
package com.dratelor.play3.bean;

public class RemoteVideo {
	public String remoteChannel;// 当前通道
	public String remoteStartTime;// 开始时间
	public String remoteEndTime;// 结束时间
	public String remoteDisk;// 磁盘号
	public String remoteKind;// 文件类型
	public int remoteIndex;// 列表项索引
	public String remoteDate;
	public boolean hasDownloaded;
	public byte fileDisk;// 磁盘号
	public byte fileKind;// 文件类型
	public String fileName;
	/**
	 * Every String field starts as an empty string instead of null, while fileDisk and fileKind
	 * keep the byte default 0.
	 */
	public RemoteVideo(){
		fileName = "";
		remoteChannel = "";
		remoteStartTime = "";
		remoteEndTime = "";
		remoteDisk = "";
		remoteKind = "";
		remoteIndex = 0;
		remoteDate = "";
		hasDownloaded = false;
	}
}
