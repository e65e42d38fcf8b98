/*
 * Creates view models by class through CoroutineLauncher.createInstance. The KClass and extras
 * overloads both lead to a(), so creation extras are ignored.
 */
package unnamed;

public class ClassFactory implements ViewModelFactory
{
    public static ClassFactory instance;

    @Override
    public ViewModel a(final Class clazz) {
        return CoroutineLauncher.createInstance(clazz);
    }

    @Override
    public ViewModel b(final Class clazz, final CreationExtras creationExtras) {
        return this.a(clazz);
    }

    @Override
    public final ViewModel c(final KClass kClass, final CreationExtras creationExtras) {
        // KeyMapRegistry.s yields the Class that b() takes.
        return this.b(KeyMapRegistry.s(kClass), creationExtras);
    }
}
