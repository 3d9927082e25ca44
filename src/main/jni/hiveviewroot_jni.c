/*
 * libhiveviewroot_jni.so: the native side of com.dravazo.manager.RootManager. Each call answers
 * 0 on success and -1 on failure, but for getPrintkLevel, which answers the level it read.
 */
#define _XOPEN_SOURCE 500

#include <jni.h>
#include <ftw.h>
#include <spawn.h>
#include <stdio.h>
#include <sys/stat.h>
#include <sys/wait.h>
#include <unistd.h>

#define PRINTK_FILE "/proc/sys/kernel/printk"

extern char **environ;

static jfieldID gNativeContext;

/* Runs argv[0], looked up on PATH, and waits for it: 0 when it exits with status 0. */
static int run(char *const argv[])
{
    pid_t pid;
    int status;

    if (posix_spawnp(&pid, argv[0], NULL, NULL, argv, environ) != 0)
        return -1;
    if (waitpid(pid, &status, 0) < 0)
        return -1;
    return WIFEXITED(status) && WEXITSTATUS(status) == 0 ? 0 : -1;
}

static int removeEntry(const char *path, const struct stat *sb, int flag, struct FTW *ftw)
{
    return remove(path);
}

JNIEXPORT void JNICALL Java_com_dravazo_manager_RootManager_native_1setup(JNIEnv *env, jclass clazz)
{
    gNativeContext = (*env)->GetFieldID(env, clazz, "mNativeContext", "I");
}

JNIEXPORT jint JNICALL Java_com_dravazo_manager_RootManager_chmod(JNIEnv *env, jclass clazz,
        jstring file, jint mode)
{
    const char *path = (*env)->GetStringUTFChars(env, file, NULL);
    int ret = chmod(path, (mode_t) mode);

    (*env)->ReleaseStringUTFChars(env, file, path);
    return ret == 0 ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_dravazo_manager_RootManager_chown(JNIEnv *env, jclass clazz,
        jstring dir, jint user, jint group)
{
    const char *path = (*env)->GetStringUTFChars(env, dir, NULL);
    int ret = chown(path, (uid_t) user, (gid_t) group);

    (*env)->ReleaseStringUTFChars(env, dir, path);
    return ret == 0 ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_dravazo_manager_RootManager_rmTool(JNIEnv *env, jclass clazz,
        jstring dir)
{
    const char *path = (*env)->GetStringUTFChars(env, dir, NULL);
    /* Depth first, so a folder is removed after all it holds; links are removed, not followed. */
    int ret = nftw(path, removeEntry, 16, FTW_DEPTH | FTW_PHYS);

    (*env)->ReleaseStringUTFChars(env, dir, path);
    return ret == 0 ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_dravazo_manager_RootManager_ping(JNIEnv *env, jclass clazz,
        jint nCount, jint nIntervalTime, jint nTimeOut, jstring strIP)
{
    char count[16], interval[16], timeout[16];
    const char *ip = (*env)->GetStringUTFChars(env, strIP, NULL);
    int ret;

    snprintf(count, sizeof(count), "%d", nCount);
    snprintf(interval, sizeof(interval), "%d", nIntervalTime);
    snprintf(timeout, sizeof(timeout), "%d", nTimeOut);
    {
        char *const argv[] = { "ping", "-q", "-c", count, "-i", interval, "-W", timeout,
                (char *) ip, NULL };
        /* ping exits with 0 only when a reply came. */
        ret = run(argv);
    }
    (*env)->ReleaseStringUTFChars(env, strIP, ip);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_dravazo_manager_RootManager_setPrintkLevel(JNIEnv *env,
        jclass clazz, jint level)
{
    /* Writing one number sets the first field, the console log level, and keeps the others. */
    FILE *f = fopen(PRINTK_FILE, "w");
    int ret;

    if (f == NULL)
        return -1;
    ret = fprintf(f, "%d\n", level);
    return fclose(f) == 0 && ret > 0 ? 0 : -1;
}

JNIEXPORT jint JNICALL Java_com_dravazo_manager_RootManager_getPrintkLevel(JNIEnv *env,
        jclass clazz)
{
    FILE *f = fopen(PRINTK_FILE, "r");
    int level = -1;

    if (f == NULL)
        return -1;
    if (fscanf(f, "%d", &level) != 1)
        level = -1;
    fclose(f);
    return level;
}

JNIEXPORT jint JNICALL Java_com_dravazo_manager_RootManager_silentInstall(JNIEnv *env,
        jclass clazz, jstring apkPath, jstring packageName)
{
    const char *apk = (*env)->GetStringUTFChars(env, apkPath, NULL);
    char *const argv[] = { "pm", "install", "-r", (char *) apk, NULL };
    int ret = run(argv);

    (*env)->ReleaseStringUTFChars(env, apkPath, apk);
    return ret;
}
