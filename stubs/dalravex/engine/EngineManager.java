// STAND-IN (stubs/) for the OCR vendor's Java layer and engine; see README.md.
package dalravex.engine;

import android.content.Context;

import dalravex.exocrengine.DALRAVEXEngine;

/**
 * STAND-IN of the OCR vendor's engine manager: the engine here reads no real card (see
 * DALRAVEXEngine).
 */
public class EngineManager {
    private static final EngineManager instance = new EngineManager();
    private boolean initialized;

    public static EngineManager getInstance() {
        return instance;
    }

    public boolean initEngine(Context context) {
        initialized = true;
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getSDKVersion() {
        return DALRAVEXEngine.VERSION;
    }
}
