// Stand-in for YACL's ConfigSerializer: writes a config object and reads it back.
package dev.isxander.yacl3.config.v2.api;

public interface ConfigSerializer<T> {
    void save(T config);

    /** The stored config, or null when nothing is stored. */
    T load();
}
