// Stand-in for the camera library io.fotoapparat, which no registry serves: only what the app calls.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;
import kotlin.jvm.functions.Function1;

/**
 * A change to a running camera's settings; only the flash can be changed here.
 */
public class UpdateConfiguration {
    public final Function1<Iterable<Flash>, Flash> flashMode;

    private UpdateConfiguration(Function1<Iterable<Flash>, Flash> flashMode) {
        this.flashMode = flashMode;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Function1<Iterable<Flash>, Flash> flashMode;

        public Builder flash(Function1<Iterable<Flash>, Flash> selector) {
            flashMode = selector;
            return this;
        }

        public UpdateConfiguration build() {
            return new UpdateConfiguration(flashMode);
        }
    }
}
