/*
 * Holds one camera point: ids, device name and type, channel number and name, a note, login
 * account fields, the owning store id, an image resource and a status. It can be passed between
 * components either as Serializable or as Parcelable. The Parcel path writes and reads each field
 * by hand.
 */
package com.dratelor.mix.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Camera implements Serializable, Parcelable {
	/**
	 * Fixed serialization version; changing it makes objects serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;		//实现序列化，用于传递
	
	private String point_id ;			//点位id
	private String dev_id ;				//设备id
	private String dev_name ;			//设备名称
	private String dev_type ;			//设备类型
	private String dev_chn_no ;			//设备通道号
	private String dev_chn_name;		//设备通道名称
	private String comment ;			//设备备注
	private String netuser ;			//设备登陆账号
	private String netpwd ;				//设备密码
	private String store_id ;			//所属门店id
	private int imgRes ;				//图片资源
	private int status ;				//状态
	
	public String getPoint_id() {
		return point_id;
	}
	public void setPoint_id(String point_id) {
		this.point_id = point_id;
	}
	public String getDev_id() {
		return dev_id;
	}
	public void setDev_id(String dev_id) {
		this.dev_id = dev_id;
	}
	public String getDev_name() {
		return dev_name;
	}
	public void setDev_name(String dev_name) {
		this.dev_name = dev_name;
	}
	public String getDev_type() {
		return dev_type;
	}
	public void setDev_type(String dev_type) {
		this.dev_type = dev_type;
	}
	public String getDev_chn_no() {
		return dev_chn_no;
	}
	public void setDev_chn_no(String dev_chn_no) {
		this.dev_chn_no = dev_chn_no;
	}
	public String getDev_chn_name() {
		return dev_chn_name;
	}
	public void setDev_chn_name(String dev_chn_name) {
		this.dev_chn_name = dev_chn_name;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getNetuser() {
		return netuser;
	}
	public void setNetuser(String netuser) {
		this.netuser = netuser;
	}
	public String getNetpwd() {
		return netpwd;
	}
	public void setNetpwd(String netpwd) {
		this.netpwd = netpwd;
	}
	public String getStore_id() {
		return store_id;
	}
	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}
	public int getImgRes() {
		return imgRes;
	}
	public void setImgRes(int imgRes) {
		this.imgRes = imgRes;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	@Override
	public int describeContents() {
		// Zero, meaning the parcel carries no special objects such as file descriptors.
		return 0;
	}

	/**
	 * Writes ten strings and then two ints. The Parcel constructor must read them back in exactly
	 * this order and type, or later fields receive the wrong values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(point_id);
		dest.writeString(dev_id);
		dest.writeString(dev_name);
		dest.writeString(dev_type);
		dest.writeString(dev_chn_no);
		dest.writeString(dev_chn_name);
		dest.writeString(comment);
		dest.writeString(netuser);
		dest.writeString(netpwd);
		dest.writeString(store_id);
		dest.writeInt(imgRes);
		dest.writeInt(status);
	}
	
	/**
	 * Used by Android to rebuild Camera objects and arrays from a Parcel; createFromParcel
	 * delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<Camera> CREATOR = new Parcelable.Creator<Camera>(){  
		  
        @Override  
        public Camera[] newArray(int size) {  
            return new Camera[size];  
        }  
  
        @Override  
        public Camera createFromParcel(Parcel source) {  
            return new Camera(source);  
        }  
    };  
  	
    /**
     * No-argument constructor for building a Camera through its setters.
     */
    public Camera (){} ;
    
    /**
     * Mirror of writeToParcel: each read consumes the next value in the order it was written,
     * point_id first and status last.
     */
    public Camera (Parcel source){
    	point_id = source.readString() ;
    	dev_id = source.readString() ;
    	dev_name = source.readString() ;
    	dev_type = source.readString() ;
    	dev_chn_no = source.readString() ;
    	dev_chn_name = source.readString() ;
    	comment = source.readString() ;
    	netuser = source.readString() ;
    	netpwd = source.readString() ;
    	store_id = source.readString() ;
    	imgRes = source.readInt() ;
    	status = source.readInt() ;
    }

	/**
	 * Lists every field in declaration order, in the form Camera [point_id=..., dev_id=..., ...,
	 * status=...].
	 */
	@Override
	public String toString() {
		return "Camera [point_id=" + point_id + ", dev_id=" + dev_id
				+ ", dev_name=" + dev_name + ", dev_type=" + dev_type
				+ ", dev_chn_no=" + dev_chn_no + ", dev_chn_name="
				+ dev_chn_name + ", comment=" + comment + ", netuser="
				+ netuser + ", netpwd=" + netpwd + ", store_id=" + store_id
				+ ", imgRes=" + imgRes + ", status=" + status + "]";
	}
	
	
}
