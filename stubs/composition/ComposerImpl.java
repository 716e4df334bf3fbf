package composition;

/** Stand-in for the Compose runtime's ComposerImpl: hands each call on to the real Composer it wraps. */
public final class ComposerImpl implements Composer {
    public final androidx.compose.runtime.Composer composer;

    public ComposerImpl(androidx.compose.runtime.Composer composer) {
        this.composer = composer;
    }

    public void startRestartGroup(int key) {
        composer.startRestartGroup(key);
    }

    public ScopeUpdateScope endRestartGroup() {
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope == null) {
            return null;
        }
        ScopeUpdateScope adapter = new ScopeUpdateScope();
        scope.updateScope((next, changed) -> adapter.block.invoke(new ComposerImpl(next), changed));
        return adapter;
    }

    public void startReplaceableGroup(int key) {
        composer.startReplaceableGroup(key);
    }

    public void endGroup(boolean unused) {
        composer.endReplaceableGroup();
    }

    public Object consume(CompositionLocal local) {
        return composer.consume(local.local);
    }

    public boolean getSkipping() {
        return composer.getSkipping();
    }

    public void skipToGroupEnd() {
        composer.skipToGroupEnd();
    }

    public boolean changed(Object value) {
        return composer.changed(value);
    }

    public Object rememberedValue() {
        return composer.rememberedValue();
    }

    public void updateRememberedValue(Object value) {
        composer.updateRememberedValue(value);
    }
}
