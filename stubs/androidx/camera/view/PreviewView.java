// Stand-in for CameraX's androidx.camera.view.PreviewView (androidx.camera is not served here). The camera is a
// device: this view shows no picture; each camera frame (luminance bytes, width, height) handed to onFrame goes
// to the analyzer the app set on it.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    public interface Analyzer {
        void analyze(byte[] data, int width, int height);
    }

    private Analyzer analyzer;

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * CameraX's PreviewView has no analyzer; ImageAnalysis takes one.
     */
    public void setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    public void onFrame(byte[] data, int width, int height) {
        if (analyzer != null) {
            analyzer.analyze(data, width, height);
        }
    }
}
