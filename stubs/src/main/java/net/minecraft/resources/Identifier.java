// Stand-in for Minecraft (not served).
package net.minecraft.resources;

/** A namespaced id, written "namespace:path". */
public final class Identifier {
    private final String namespace;
    private final String path;

    /**
     * Unlike Minecraft, no character checks, and no equals: same text, unequal ids.
     */
    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    public static Identifier withDefaultNamespace(String path) {
        return new Identifier("minecraft", path);
    }

    public String getNamespace() {
        return this.namespace;
    }

    public String getPath() {
        return this.path;
    }

    @Override
    public String toString() {
        return this.namespace + ":" + this.path;
    }
}
