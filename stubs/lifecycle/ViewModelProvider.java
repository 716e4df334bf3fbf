package lifecycle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

/** Stand-in for androidx's ViewModelProvider under the name the code calls; hands on to it. */
public final class ViewModelProvider {
    private final androidx.lifecycle.ViewModelProvider provider;

    public ViewModelProvider(ViewModelStoreOwner owner, androidx.lifecycle.ViewModelProvider.Factory factory) {
        provider = new androidx.lifecycle.ViewModelProvider(owner, factory);
    }

    public <T extends ViewModel> T get(Class<T> type) {
        return provider.get(type);
    }
}
