/*
 * Holds playback and app settings in one shared instance, reached through getInstance and created
 * by the nested holder class the first time it is used. Each field has a plain getter and setter
 * with no checks, and values start from the field initializers: debug, multi-screen and scene off,
 * single-device playback on, request module "app", and the rest false or null. isFromGuestModule
 * is the only derived value, computed from the request module.
 */
package com.dratelor.play.tools;

public class PlaySettings {

	// 是否是以debug模式启动
	private boolean isDebugMode = false;

	// 是否支持多屏播放
	private boolean isSupportMultiScreen = false;

	// 是否单独播放多个设备
	private boolean isSingleDevPlayMode = true;

	// 是否支持场景设置
	private boolean isSceneOn = false;

	private String mCapturePath;

	private String mVideoPath;

	private String mVideoDownloadPath;

	private String mScenePath;

	private boolean isAlarmSoundOn;

	private boolean isAlarmVibrate;

	private String mAlarmSoundUrl;

	/**
	 * Default module. isFromGuestModule calls equalsIgnoreCase on this value, so setRequestModule
	 * must be given a non-null string.
	 */
	private String requestModule = "app";

	private boolean isApEnable;

	private String version;

	/**
	 * Initialization-on-demand holder: the JVM creates INSTANCE only when getInstance first loads
	 * this class, and class initialization makes that creation thread-safe without explicit
	 * locking.
	 */
	private static class SingletonLoader {
		private static final PlaySettings INSTANCE = new PlaySettings();
	}

	public boolean isDebugMode() {
		return isDebugMode;
	}

	public void setDebugMode(boolean isDebugMode) {
		this.isDebugMode = isDebugMode;
	}

	public boolean isSupportMultiScreen() {
		return isSupportMultiScreen;
	}

	public void setSupportMultiScreen(boolean isSupportMultiScreen) {
		this.isSupportMultiScreen = isSupportMultiScreen;
	}

	public boolean isSingleDevPlayMode() {
		return isSingleDevPlayMode;
	}

	public void setSingleDevPlayMode(boolean isSingleDevPlayMode) {
		this.isSingleDevPlayMode = isSingleDevPlayMode;
	}

	public boolean isSceneOn() {
		return isSceneOn;
	}

	public void setSceneOn(boolean isSceneOn) {
		this.isSceneOn = isSceneOn;
	}

	public String getCapturePath() {
		return mCapturePath;
	}

	public void setCapturePath(String path) {
		this.mCapturePath = path;
	}

	public String getVideoPath() {
		return mVideoPath;
	}

	public void setVideoPath(String path) {
		this.mVideoPath = path;
	}

	public String getVideoDownloadPath() {
		return mVideoDownloadPath;
	}

	public void setVideoDownloadPath(String path) {
		this.mVideoDownloadPath = path;
	}

	public String getScenePath() {
		return mScenePath;
	}

	public void setScenePath(String path) {
		this.mScenePath = path;
	}

	public boolean isAlarmSoundOn() {
		return isAlarmSoundOn;
	}

	public void setAlarmSoundOn(boolean isAlarmSoundOn) {
		this.isAlarmSoundOn = isAlarmSoundOn;
	}

	public boolean isAlarmVibrate() {
		return isAlarmVibrate;
	}

	public void setAlarmVibrate(boolean isAlarmVibrate) {
		this.isAlarmVibrate = isAlarmVibrate;
	}

	public String getAlarmSoundUrl() {
		return mAlarmSoundUrl;
	}

	public void setAlarmSoundUrl(String mAlarmSoundUrl) {
		this.mAlarmSoundUrl = mAlarmSoundUrl;
	}

	public String getRequestModule() {
		return requestModule;
	}

	public void setRequestModule(String requestModule) {
		this.requestModule = requestModule;
	}

	/**
	 * The module is "app" until a settings request names another. "guest" matches in any letter
	 * case, for example "Guest".
	 */
	public boolean isFromGuestModule() {
		return getRequestModule().equalsIgnoreCase("guest");
	}

	public boolean isApEnable() {
		return isApEnable;
	}

	public void setApEnable(boolean apEnable) {
		isApEnable = apEnable;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Always returns the same object, so a setter called by any caller changes what every other
	 * caller reads.
	 */
	public static PlaySettings getInstance() {
		return SingletonLoader.INSTANCE;
	}

}
