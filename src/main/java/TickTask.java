import java.util.TimerTask;

class TickTask extends TimerTask {

    PujaCanvas game;

    public TickTask(PujaCanvas game) {
        this.game = game;
    }

    public void run() {
        // once progress reaches 10, go back to the first screen and restart the count
        if (game.midlet.progress == 10) {
            game.screenState = 0;
            game.midlet.progress = 1;
        }
        // Runs on every tick, after any reset, so the first screen is redrawn.
        game.refresh();
    }
}
