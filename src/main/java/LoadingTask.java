import java.util.TimerTask;

class LoadingTask extends TimerTask {

    LoadingCanvas canvas;

    public LoadingTask(MyMidlet midlet) {
        canvas = new LoadingCanvas(midlet);
    }

    public void run() {
        // repaint the splash and the progress bar while the images load
        canvas.refresh();
    }
}
