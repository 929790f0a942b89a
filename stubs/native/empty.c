/* Stand-in for the video SDK's native libraries "nplayer" and "play": an empty shared object, so
 * that SplashActivity's System.loadLibrary calls succeed. The SDK's calls go to the Java stand-in
 * com.dratelor.Jni (stubs/java). */
void dratelor_native_stand_in(void) {}
