/* Stand-in for the app's native library "native-lib" behind data/network/AuthModel (not to be
   had): appId and secretKey answer empty strings; it holds no value. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_privonix_guitarchord_data_network_AuthModel_appId(JNIEnv *env, jobject self, jstring buildType) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_privonix_guitarchord_data_network_AuthModel_secretKey(JNIEnv *env, jobject self, jstring buildType) {
    return (*env)->NewStringUTF(env, "");
}
