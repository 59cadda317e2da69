/* Stand-in for the game's native library libmirogames: it logs its load, and the JNI callbacks of
 * MRPay and MROperator write what they receive, through android.util.Log, tag "mirogames". */
#include <jni.h>
#include <stdio.h>

static void logText(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "mirogames"), (*env)->NewStringUTF(env, text));
}

static void logLine(JNIEnv *env, const char *name, jstring a, const char *flag, jstring b) {
	const char *sa = (*env)->GetStringUTFChars(env, a, NULL);
	const char *sb = (*env)->GetStringUTFChars(env, b, NULL);
	char line[1024];
	snprintf(line, sizeof line, "%s %s %s%s", name, sa, flag, sb);
	(*env)->ReleaseStringUTFChars(env, a, sa);
	(*env)->ReleaseStringUTFChars(env, b, sb);
	logText(env, line);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
	JNIEnv *env;
	(*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6);
	logText(env, "loaded");
	return JNI_VERSION_1_6;
}

JNIEXPORT void JNICALL Java_com_lorvavex_magicgirl_MRPay_payCB(JNIEnv *env, jclass cls, jstring id, jboolean succ, jstring money) {
	logLine(env, "payCB", id, succ ? "true " : "false ", money);
}

JNIEXPORT void JNICALL Java_com_lorvavex_magicgirl_MROperator_OperatorEventCB(JNIEnv *env, jclass cls, jstring key, jstring val) {
	logLine(env, "OperatorEventCB", key, "", val);
}
