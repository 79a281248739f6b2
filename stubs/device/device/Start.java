// The README's start command: the app under the device stand-in, with optional steps a user would take
// (-Dsteps="tap:btnLogin;type:EditText_mobile=09120000000;back;menu;select:spinner_city=...;server:stop|start").
package device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void run() {
        if (System.getProperty("device.png") == null) System.setProperty("device.png", "target/screens");
        if (Boolean.getBoolean("device.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        Device d = Device.start();
        String steps = System.getProperty("steps", "");
        for (String s : steps.split(";")) {
            if (s.isBlank()) continue;
            String[] kv = s.trim().split(":", 2);
            String arg = kv.length > 1 ? kv[1] : "";
            switch (kv[0]) {
                case "tap": d.tap(arg); break;
                case "type": d.type(arg.split("=", 2)[0], arg.split("=", 2)[1]); break;
                case "select": d.select(arg.split("=", 2)[0], arg.split("=", 2)[1]); break;
                case "back": d.back(); break;
                case "menu": d.menu(); break;
                case "server": Device.server(arg); break;
                default: throw new IllegalArgumentException("unknown step " + s);
            }
        }
    }
}
