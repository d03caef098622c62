/*
 * libDialerAgent: a plain stand-in for the closed native SIP engine (and its audio device) that
 * com.GardeMex.GardeMex drives through its ...JNI methods, used by the app under Robolectric here
 * (see APP.md, "stubs/native"). It keeps one call's state and answers from what the app hands in,
 * the monotonic clock and the far end's UDP datagrams on 127.0.0.1:<SIP port>:
 * "INVITE <number>", "CANCEL", "BYE". Recorded audio is echoed back as the far end's voice.
 */
#include <jni.h>
#include <pthread.h>
#include <poll.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>
#include <arpa/inet.h>
#include <netinet/in.h>
#include <sys/socket.h>

#define TXT 512
#define AUDIO 65536

enum { IDLE = 0, CONNECTED = 1, CALLING = 2, INCOMING = 4 };
enum { ACCOUNT, USER, PASS, PHONE, SERVER, PORT, BALANCE_URL, NCFG };

static pthread_mutex_t mu = PTHREAD_MUTEX_INITIALIZER;
static char cfg[NCFG][TXT];
static int registered, state, outgoing, sock = -1, sock_port, listen_gen;
static char status[TXT + 16] = "Not registered", sub[TXT], dtmf[TXT];
static double call_start, conn_start;
static long last_secs = -1, pend_reconnect, pend_duration;
static unsigned char audio[AUDIO];
static size_t audio_head, audio_len;

static double now(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec + ts.tv_nsec / 1e9;
}

/* copies the first line of src (up to n bytes), without surrounding blanks */
static void copy_line(char *dst, const char *src, size_t n)
{
    size_t i = 0;
    while (n > 0 && (*src == ' ' || *src == '\t')) src++, n--;
    while (i < n && i < TXT - 1 && src[i] && src[i] != '\n' && src[i] != '\r') {
        dst[i] = src[i];
        i++;
    }
    while (i > 0 && (dst[i - 1] == ' ' || dst[i - 1] == '\t')) i--;
    dst[i] = 0;
}

/* moves an outgoing call on: Ringing after 1 s, answered by the far end after 3 s */
static void tick(void)
{
    if (state != CALLING || !outgoing) return;
    double t = now() - call_start;
    if (t >= 3) {
        state = CONNECTED;
        conn_start = call_start + 3;
        strcpy(status, "Connected");
    } else if (t >= 1) {
        strcpy(status, "Ringing#");
    }
}

static long connected_secs(void)
{
    return (long)(now() - conn_start);
}

static void start_call(int st, const char *number)
{
    state = st;
    outgoing = st == CALLING;
    call_start = now();
    last_secs = 0;
    dtmf[0] = 0;
    audio_head = audio_len = 0;
    copy_line(sub, number, TXT);
}

static void answer(void)
{
    state = CONNECTED;
    outgoing = 0;
    conn_start = now();
    strcpy(status, "Connected");
}

/* ends the call in progress with the given status; a connected one leaves its duration for line 0 */
static int end_call(const char *text)
{
    if (state == IDLE) return 0;
    if (state == CONNECTED) {
        last_secs = connected_secs();
        pend_duration = 2 | last_secs << 8;
    }
    state = IDLE;
    outgoing = 0;
    audio_head = audio_len = 0;
    strcpy(status, text);
    return 1;
}

static void stop_listening(void)
{
    if (sock >= 0) close(sock);
    sock = -1;
    sock_port = 0;
    listen_gen++;
}

/* the far end: one datagram is one message */
static void far_end(char *msg)
{
    for (char *p = msg; *p; p++)
        if ((unsigned char)*p >= 0x7f) *p = '?';
    tick();
    if (strncmp(msg, "INVITE ", 7) == 0 && registered && state == IDLE) {
        char number[TXT];
        copy_line(number, msg + 7, TXT);
        if (number[0]) {
            start_call(INCOMING, number);
            snprintf(status, sizeof status, "Incoming Call#%s", number);
        }
    } else if (strncmp(msg, "CANCEL", 6) == 0 && state == INCOMING) {
        end_call("Call cancelled");
    } else if (strncmp(msg, "BYE", 3) == 0 && state == CONNECTED) {
        end_call("Call disconnected");
    }
}

static void *listener(void *arg)
{
    int gen = (int)(long)arg;
    char buf[TXT];
    for (;;) {
        pthread_mutex_lock(&mu);
        int fd = gen == listen_gen ? sock : -1;
        pthread_mutex_unlock(&mu);
        if (fd < 0) return NULL;
        struct pollfd p = { fd, POLLIN, 0 };
        if (poll(&p, 1, 200) <= 0) continue;
        pthread_mutex_lock(&mu);
        if (gen == listen_gen) {
            ssize_t n = recv(fd, buf, sizeof buf - 1, MSG_DONTWAIT);
            if (n >= 0) {
                buf[n] = 0;
                far_end(buf);
            }
        }
        pthread_mutex_unlock(&mu);
    }
}

static void start_listening(int port)
{
    if (sock >= 0 && sock_port == port) return;
    stop_listening();
    int fd = socket(AF_INET, SOCK_DGRAM, 0);
    if (fd < 0) return;
    struct sockaddr_in a;
    memset(&a, 0, sizeof a);
    a.sin_family = AF_INET;
    a.sin_port = htons((unsigned short)port);
    a.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    pthread_t t;
    pthread_attr_t attr;
    pthread_attr_init(&attr);
    pthread_attr_setdetachstate(&attr, PTHREAD_CREATE_DETACHED);
    sock = fd;
    sock_port = port;
    if (bind(fd, (struct sockaddr *)&a, sizeof a) != 0
            || pthread_create(&t, &attr, listener, (void *)(long)listen_gen) != 0)
        stop_listening();
    pthread_attr_destroy(&attr);
}

static void reset(void)
{
    end_call("Not registered");
    stop_listening();
    memset(cfg, 0, sizeof cfg);
    registered = 0;
    strcpy(status, "Not registered");
    sub[0] = dtmf[0] = 0;
    last_secs = -1;
    pend_reconnect = pend_duration = 0;
}

static jstring new_string(JNIEnv *env, const char *s)
{
    return (*env)->NewStringUTF(env, s);
}

/* the 8 status lines; take: hand out (and consume) the one-time line 0 */
static jstring view(JNIEnv *env, int take)
{
    char out[8 * TXT], line0[32] = "", dur[64] = "", footer[2 * TXT + 2] = "";
    pthread_mutex_lock(&mu);
    tick();
    long *pend = pend_reconnect ? &pend_reconnect : pend_duration ? &pend_duration : NULL;
    if (take && pend) {
        snprintf(line0, sizeof line0, "%ld", *pend);
        *pend = 0;
    }
    long secs = state == CONNECTED ? connected_secs() : last_secs;
    if (secs >= 0) snprintf(dur, sizeof dur, "Duration %ld:%02ld", secs / 60, secs % 60);
    if (registered)
        snprintf(footer, sizeof footer, "%s%s%s", cfg[USER], cfg[SERVER][0] ? "@" : "", cfg[SERVER]);
    snprintf(out, sizeof out, "%s\n%d\n\n%s\n%s\n%s\n%s\n%s", line0, state, status, sub,
             registered ? "" : "Error", dur, footer);
    pthread_mutex_unlock(&mu);
    return new_string(env, out);
}

JNIEXPORT jstring JNICALL Java_com_GardeMex_GardeMex_GetCurrentViewStrJNI(JNIEnv *env, jobject self)
{
    return view(env, 1);
}

JNIEXPORT jstring JNICALL Java_com_GardeMex_SendingService_GetCurrentViewStrJNI(JNIEnv *env, jobject self)
{
    return view(env, 0);
}

JNIEXPORT jint JNICALL Java_com_GardeMex_GardeMex_InitDialerJNI(JNIEnv *env, jobject self)
{
    pthread_mutex_lock(&mu);
    reset();
    pthread_mutex_unlock(&mu);
    return 1;
}

JNIEXPORT void JNICALL Java_com_GardeMex_GardeMex_ReConnectJNI(JNIEnv *env, jobject self, jbyteArray bytes, jint len)
{
    jsize n = bytes ? (*env)->GetArrayLength(env, bytes) : 0;
    if (len < n) n = len < 0 ? 0 : len;
    char *text = calloc((size_t)n + 1, 1);
    if (!text) return;
    if (n > 0) (*env)->GetByteArrayRegion(env, bytes, 0, n, (jbyte *)text);
    pthread_mutex_lock(&mu);
    tick();
    end_call("Call ended");
    const char *p = text;
    for (int i = 0; i < NCFG; i++) {
        copy_line(cfg[i], p, strlen(p));
        p += strcspn(p, "\n");
        if (*p) p++;
    }
    registered = cfg[USER][0] && cfg[PASS][0];
    strcpy(status, registered ? "Registered" : "Not registered");
    sub[0] = 0;
    pend_reconnect = 1 | (cfg[SERVER][0] ? 3 : 2) << 8 | (registered ? 16 : 0);
    int port = atoi(cfg[PORT]);
    if (registered)
        start_listening(port > 0 && port < 65536 ? port : 5060);
    else
        stop_listening();
    pthread_mutex_unlock(&mu);
    free(text);
}

JNIEXPORT void JNICALL Java_com_GardeMex_GardeMex_CallJNI(JNIEnv *env, jobject self, jstring number)
{
    const char *s = number ? (*env)->GetStringUTFChars(env, number, NULL) : NULL;
    if (!s) return;
    pthread_mutex_lock(&mu);
    tick();
    if (registered && state == IDLE) {
        start_call(CALLING, s);
        snprintf(status, sizeof status, "Calling %s", sub);
    }
    pthread_mutex_unlock(&mu);
    (*env)->ReleaseStringUTFChars(env, number, s);
}

JNIEXPORT void JNICALL Java_com_GardeMex_GardeMex_EndCallJNI(JNIEnv *env, jobject self)
{
    pthread_mutex_lock(&mu);
    tick();
    end_call("Call ended");
    pthread_mutex_unlock(&mu);
}

JNIEXPORT void JNICALL Java_com_GardeMex_GardeMex_SendDTMFJNI(JNIEnv *env, jobject self, jstring digits)
{
    const char *s = digits ? (*env)->GetStringUTFChars(env, digits, NULL) : NULL;
    if (!s) return;
    pthread_mutex_lock(&mu);
    tick();
    if (state == CONNECTED && strlen(dtmf) + strlen(s) < TXT - 6) {
        strcat(dtmf, s);
        snprintf(sub, TXT, "DTMF %s", dtmf);
    }
    pthread_mutex_unlock(&mu);
    (*env)->ReleaseStringUTFChars(env, digits, s);
}

JNIEXPORT void JNICALL Java_com_GardeMex_GardeMex_IncomingCallReceiveJNI(JNIEnv *env, jobject self)
{
    pthread_mutex_lock(&mu);
    if (state == INCOMING) answer();
    pthread_mutex_unlock(&mu);
}

JNIEXPORT void JNICALL Java_com_GardeMex_GardeMex_IncomingCallEndJNI(JNIEnv *env, jobject self)
{
    pthread_mutex_lock(&mu);
    tick();
    if (state == CONNECTED || state == INCOMING) end_call("Call ended");
    pthread_mutex_unlock(&mu);
}

JNIEXPORT jboolean JNICALL Java_com_GardeMex_GardeMex_OnDialerExitJNI(JNIEnv *env, jobject self)
{
    pthread_mutex_lock(&mu);
    tick();
    int ended = end_call("Call ended");
    stop_listening();
    pthread_mutex_unlock(&mu);
    return ended ? JNI_TRUE : JNI_FALSE;
}

/* the microphone's bytes while connected: kept (oldest dropped when full) for the far end's echo */
JNIEXPORT jint JNICALL Java_com_GardeMex_GardeMex_OnRecordJNI(JNIEnv *env, jobject self, jbyteArray buf, jint len)
{
    jsize n = buf ? (*env)->GetArrayLength(env, buf) : 0;
    if (len < n) n = len < 0 ? 0 : len;
    jbyte *data = n > 0 ? (*env)->GetByteArrayElements(env, buf, NULL) : NULL;
    if (!data) return 0;
    pthread_mutex_lock(&mu);
    tick();
    if (state != CONNECTED) n = 0;
    for (jsize i = 0; i < n; i++) {
        audio[(audio_head + audio_len) % AUDIO] = (unsigned char)data[i];
        if (audio_len < AUDIO) audio_len++;
        else audio_head = (audio_head + 1) % AUDIO;
    }
    pthread_mutex_unlock(&mu);
    (*env)->ReleaseByteArrayElements(env, buf, data, JNI_ABORT);
    return n;
}

/* the speaker's bytes: what was recorded, in order */
JNIEXPORT jint JNICALL Java_com_GardeMex_GardeMex_GetPlayBufferJNI(JNIEnv *env, jobject self, jbyteArray buf)
{
    jsize n = buf ? (*env)->GetArrayLength(env, buf) : 0;
    jbyte *out = n > 0 ? malloc((size_t)n) : NULL;
    if (!out) return 0;
    pthread_mutex_lock(&mu);
    tick();
    if (state != CONNECTED) n = 0;
    if ((size_t)n > audio_len) n = (jsize)audio_len;
    for (jsize i = 0; i < n; i++) {
        out[i] = (jbyte)audio[audio_head];
        audio_head = (audio_head + 1) % AUDIO;
        audio_len--;
    }
    pthread_mutex_unlock(&mu);
    if (n > 0) (*env)->SetByteArrayRegion(env, buf, 0, n, out);
    free(out);
    return n;
}

JNIEXPORT jstring JNICALL Java_com_GardeMex_GardeMex_GetIVRNoJNI(JNIEnv *env, jobject self)
{
    const char *ivr = getenv("IVR_NUMBER");
    return new_string(env, ivr ? ivr : "");
}

/* a SoftSwitch URL for the account, or "" when SOFTSWITCH_URL is not set or no account was handed in */
static jstring softswitch_url(JNIEnv *env, const char *fmt)
{
    const char *base = getenv("SOFTSWITCH_URL");
    char url[4 * TXT] = "";
    pthread_mutex_lock(&mu);
    if (base && cfg[USER][0]) snprintf(url, sizeof url, fmt, base, cfg[USER], cfg[PASS]);
    pthread_mutex_unlock(&mu);
    return new_string(env, url);
}

JNIEXPORT jstring JNICALL Java_com_GardeMex_GardeMex_GetSMSURLJNI(JNIEnv *env, jclass cls)
{
    return softswitch_url(env, "%s/SoftSwitch/API/SendSMS.jsp?pinNum=%s&pinPass=%s&receiver=#RECEIVER&message=#MESSAGE");
}

JNIEXPORT jstring JNICALL Java_com_GardeMex_GardeMex_GetBalanceURLStrJNI(JNIEnv *env, jclass cls)
{
    char url[TXT];
    pthread_mutex_lock(&mu);
    strcpy(url, cfg[BALANCE_URL]);
    pthread_mutex_unlock(&mu);
    if (url[0]) return new_string(env, url);
    return softswitch_url(env, "%s/SoftSwitch/Account/ShowBalance.jsp?pinNum=%s%.0s");
}
