/*
 * Creates a Firebase component from a container by delegating to one registrar's factory method,
 * chosen by the index fixed at construction.
 */
package app.components;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import kd.f;
import kd.x_2;

public final class ComponentFactory implements f {
    public final int index;

    public ComponentFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object a(x_2 container) {
        switch (index) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return FirebaseInstallationsRegistrar.a(container);
            // Any index other than 0 or 1, negative values included, yields the
            // RemoteConfigRegistrar component.
            default:
                return RemoteConfigRegistrar.a(container);
        }
    }
}
