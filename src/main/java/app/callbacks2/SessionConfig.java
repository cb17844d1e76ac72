/*
 * Session configuration assembled by a Builder. Surfaces are added to an insertion-ordered set and
 * may also be mirrored into the capture options; build then copies them into a list and wraps the
 * other lists. fromOptionSet lets a use-case config's unpacker fill a fresh builder.
 */
package app.callbacks2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/** Provides configuration of the camera's capture session. */
public final class SessionConfig {

    /** The list of {@link DeferrableSurface} used in the session configuration. */
    public final List<DeferrableSurface> items;

    /**
     * Raw lists passed from the builder, exposed as read-only views.
     */
    public final List repeatingItems;
    public final List callbacks;
    public final List extras;
    public final List handlers;

    /** The capture options' built configuration. */
    public final CaptureConfig captureConfig;

    /**
     * Builder used to create a {@link SessionConfig}.
     */
    public static class BuilderBase {

        /**
         * The LinkedHashSet drops a repeated surface and keeps first-insertion order.
         */
        public final LinkedHashSet<DeferrableSurface> items = new LinkedHashSet<>();

        public final CaptureConfig.Builder options = new CaptureConfig.Builder();

        public final ArrayList repeatingItems = new ArrayList<>();

        public final ArrayList callbacks = new ArrayList<>();

        public final ArrayList handlers = new ArrayList<>();

        public final ArrayList extras = new ArrayList<>();
    }

    /** A Builder for {@link SessionConfig}. */
    public static final class Builder extends BuilderBase {

        /**
         * Adds to the session surfaces only, not to the capture options.
         */
        public final void addItem(DeferrableSurface item){
            items.add(item);
        }

        /** Adds the surface to the session and to its capture options. */
        public final void addSurface(DeferrableSurface item) {
            items.add(item);
            options.surfaces.add(item);
        }

        /**
         * Stores into handlers; the callbacks list stays as it is.
         */
        public final void addCallback(Handler2 handler){
            handlers.add(handler);
        }

        public final SessionConfig build() {
            LinkedHashSet<DeferrableSurface> items = this.items;
            // Surfaces are copied, so later builder changes don't reach this config. The other
            // lists are wrapped, not copied, so later changes to the builder's lists show through
            // the views.
            ArrayList list = new ArrayList<>(items);
            ArrayList repeatingItems = this.repeatingItems;
            ArrayList callbacks = this.callbacks;
            ArrayList extras = this.extras;
            ArrayList handlers = this.handlers;
            // Builds the capture options anew on every call.
            return new SessionConfig(list, repeatingItems, callbacks, extras, handlers, options.build());
        }

        public static Builder fromOptionSet(UseCaseConfig<?> newConfig) {
            Unpacker optionUnpacker = newConfig.getUnpacker();
            // A config without an unpacker cannot be turned into a session config.
            if (optionUnpacker == null) {
                throw new IllegalStateException(
                        "Implementation is missing option unpacker for "
                                + newConfig.getTargetName(newConfig.toString()));
            }
            Builder builder = new Builder();
            // The unpacker writes its settings into the new builder before the builder is
            // returned.
            optionUnpacker.unpack(newConfig, builder);

            return builder;
        }
    }

    public interface Unpacker {
        void unpack(UseCaseConfig<?> config, Builder builder);
    }

    public interface Handler2 {
    }

    public SessionConfig(
           List items,
           List repeatingItems,
           List callbacks,
           List extras,
           List handlers,
           CaptureConfig captureConfig) {
        // items is stored as given, without a read-only wrapper.
        this.items = items;
        this.repeatingItems = Collections.unmodifiableList(repeatingItems);
        this.callbacks = Collections.unmodifiableList(callbacks);
        this.extras = Collections.unmodifiableList(extras);
        this.handlers = Collections.unmodifiableList(handlers);
        this.captureConfig = captureConfig;
    }
}
