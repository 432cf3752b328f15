package game.engine;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the game engine that MainActivity hosts; the engine and the game's JS are not rebuilt.
 * Messages from the JS go to the registered listener; messages to the JS are logged.
 */
public class GameEngine {
    private static final String TAG = "GameEngine";

    /** Receives the messages that the game's JS sends. */
    public interface JsListener {
        void onMessage(String message);
    }

    private final Activity activity;
    private JsListener jsListener;

    public GameEngine(Activity activity) {
        this.activity = activity;
    }

    public void setJsListener(JsListener jsListener) {
        this.jsListener = jsListener;
    }

    /** What the game's JS does: delivers one message to the listener. */
    public void sendFromJs(String message) {
        Log.d(TAG, "fromJs: " + message);
        if (jsListener != null) {
            jsListener.onMessage(message);
        }
    }

    public void sendToJs(String message) {
        Log.d(TAG, "toJs: " + message);
    }

    public void exitGame() {
        Log.d(TAG, "exitGame " + activity.getClass().getSimpleName());
    }
}
