/*
 * Stand-in for the QR kit's native library native-lib-qrcodeod (not in the tree), built by
 * build/app/pom.xml into libnative-lib-qrcodeod.so: the one native method the kit calls,
 * ODTfliteRunner.postprocess, written from its caller. It turns the locating model's output rows
 * (centre x, centre y, width, height as fractions of the input, object score, class score) into
 * boxes of six values, as ODTfliteRunner.detect and ODRecognition read them: left, top, right,
 * bottom in input pixels, confidence, class index. Boxes under the score threshold are dropped;
 * of boxes that overlap more than the IoU threshold, the most confident stays.
 */
#include <jni.h>
#include <stdlib.h>

typedef struct { float v[6]; } Box;

static int by_confidence(const void *a, const void *b) {
    float ca = ((const Box *) a)->v[4], cb = ((const Box *) b)->v[4];
    return ca < cb ? 1 : ca > cb ? -1 : 0;
}

static float iou(const Box *a, const Box *b) {
    float w = (a->v[2] < b->v[2] ? a->v[2] : b->v[2]) - (a->v[0] > b->v[0] ? a->v[0] : b->v[0]);
    float h = (a->v[3] < b->v[3] ? a->v[3] : b->v[3]) - (a->v[1] > b->v[1] ? a->v[1] : b->v[1]);
    if (w <= 0 || h <= 0) return 0;
    float both = w * h;
    float areas = (a->v[2] - a->v[0]) * (a->v[3] - a->v[1]) + (b->v[2] - b->v[0]) * (b->v[3] - b->v[1]);
    return both / (areas - both);
}

JNIEXPORT jobjectArray JNICALL Java_com_samsung_android_qrcodescankit_od_ODTfliteRunner_postprocess(
        JNIEnv *env, jobject self, jobjectArray output, jint inputSize, jfloat scoreThreshold, jfloat iouThreshold) {
    jobjectArray rows = (jobjectArray) (*env)->GetObjectArrayElement(env, output, 0);
    jsize count = (*env)->GetArrayLength(env, rows);
    Box *boxes = malloc(sizeof(Box) * (count > 0 ? count : 1));
    int found = 0;
    for (jsize i = 0; i < count; i++) {
        jfloatArray row = (jfloatArray) (*env)->GetObjectArrayElement(env, rows, i);
        float r[6];
        (*env)->GetFloatArrayRegion(env, row, 0, 6, r);
        (*env)->DeleteLocalRef(env, row);
        float confidence = r[4] * r[5];
        if (confidence < scoreThreshold) continue;
        Box *b = &boxes[found++];
        b->v[0] = (r[0] - r[2] / 2) * inputSize;
        b->v[1] = (r[1] - r[3] / 2) * inputSize;
        b->v[2] = (r[0] + r[2] / 2) * inputSize;
        b->v[3] = (r[1] + r[3] / 2) * inputSize;
        b->v[4] = confidence;
        b->v[5] = 0;
    }
    qsort(boxes, found, sizeof(Box), by_confidence);
    int kept = 0;
    for (int i = 0; i < found; i++) {
        int overlaps = 0;
        for (int k = 0; k < kept && !overlaps; k++) overlaps = iou(&boxes[k], &boxes[i]) > iouThreshold;
        if (!overlaps) boxes[kept++] = boxes[i];
    }
    jclass rowClass = (*env)->FindClass(env, "[F");
    jobjectArray result = (*env)->NewObjectArray(env, kept, rowClass, NULL);
    for (int i = 0; i < kept; i++) {
        jfloatArray row = (*env)->NewFloatArray(env, 6);
        (*env)->SetFloatArrayRegion(env, row, 0, 6, boxes[i].v);
        (*env)->SetObjectArrayElement(env, result, i, row);
        (*env)->DeleteLocalRef(env, row);
    }
    free(boxes);
    return result;
}
