package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.function.Supplier;

/** Stand-in for a view-model factory that takes its instance from an initializer. */
public final class InitializerFactory implements ViewModelProvider.Factory {
    private final Supplier<?> initializer;

    public InitializerFactory(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(initializer.get());
    }
}
