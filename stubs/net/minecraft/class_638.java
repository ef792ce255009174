// Stand-in for Minecraft's ClientLevel (class_638): the entities it renders.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    final List<class_1297> entities = new ArrayList<>();

    public Iterable<class_1297> method_18112() {
        return entities;
    }

    public <E extends class_1297> E addEntity(E entity) {
        entities.add(entity);
        return entity;
    }

    void tick() {
        List.copyOf(entities).forEach(class_1297::tick);
    }
}
