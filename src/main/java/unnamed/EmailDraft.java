package unnamed;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import java.util.List;

/**
 * Merged holder with one role per constructor (kind): 0 a camera capture session with its
 * callback adapter (capture calls go through a handler before API 28), 23 the big-text style of a
 * notification (text), 24 a PDF page and its canvas, 26 an e-mail draft (subject and body).
 * binding and listener carry the owners of the other roles.
 */
public class EmailDraft {
    public final int kind;
    public Object session;
    public SessionCallbackAdapter callbackAdapter;
    public PdfDocument.Page page;
    public Canvas canvas;
    public Object subject;
    public Object body;
    public CharSequence text;
    public boolean flag;
    public Object binding;
    public Object listener;

    public EmailDraft(CameraCaptureSession session, SessionCallbackAdapter callbackAdapter) {
        this.kind = 0;
        this.session = session;
        this.callbackAdapter = callbackAdapter;
    }

    public EmailDraft(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public EmailDraft(PdfDocument.Page page, int kind, Canvas canvas) {
        this.kind = kind;
        this.page = page;
        this.canvas = canvas;
    }

    public EmailDraft(String subject, int kind, String body) {
        this.kind = kind;
        this.subject = subject;
        this.body = body;
    }

    /** Submits a burst; returns the capture sequence id. */
    public int captureBurst(List list, CameraExecutor executor, CameraCaptureSession.CaptureCallback captureCallback)
            throws CameraAccessException {
        return ((CameraCaptureSession) session).captureBurst(list, captureCallback, executor.handler);
    }

    public int setRepeatingBurst(List list, CameraExecutor executor, CameraCaptureSession.CaptureCallback captureCallback)
            throws CameraAccessException {
        return ((CameraCaptureSession) session).setRepeatingBurst(list, captureCallback, executor.handler);
    }

    public int setRepeatingRequest(CaptureRequest captureRequest, CameraExecutor executor,
                                   CameraCaptureSession.CaptureCallback captureCallback) throws CameraAccessException {
        return ((CameraCaptureSession) session).setRepeatingRequest(captureRequest, captureCallback, executor.handler);
    }
}
