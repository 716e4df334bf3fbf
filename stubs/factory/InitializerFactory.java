package factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

/** Stand-in for a view-model factory that takes its instance from an initializer. */
public final class InitializerFactory implements ViewModelProvider.Factory {
    private final Function0<?> initializer;

    public InitializerFactory(Function0<?> initializer) {
        this.initializer = initializer;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(initializer.invoke());
    }
}
