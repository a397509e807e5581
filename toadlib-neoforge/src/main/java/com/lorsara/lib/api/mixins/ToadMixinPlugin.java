/*
 * Decides per mixin whether Mixin applies it by reading the mixin class's own bytecode and looking
 * for the ModMixin or ConditionalMixin annotation. Because both use CLASS retention, they show up
 * in the node's invisibleAnnotations. Each listed class and target name is looked up through the
 * bytecode provider: with the flag true, any lookup that throws rejects the mixin; with it false,
 * any lookup that succeeds rejects it. Mixins with a null node or no invisible annotations apply,
 * while a mixin whose own class cannot be read is rejected. The other IMixinConfigPlugin methods
 * are left to subclasses.
 */
package com.lorsara.lib.api.mixins;

import java.io.IOException;
import java.util.List;

import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.service.MixinService;

public abstract class ToadMixinPlugin implements IMixinConfigPlugin {

    private static final Logger LOGGER = LoggerFactory.getLogger("ToadMixinPlugin");
    /**
     * These JVM type descriptors are compared against AnnotationNode.desc, which uses the same
     * L...; form.
     */
    private static final String MOD = "Lcom/lorsara/lib/api/mixins/ModMixin;";
    private static final String CONDITIONAL = "Lcom/lorsara/lib/api/mixins/ConditionalMixin;";

    @Override
    @SuppressWarnings("unchecked")
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        ClassNode node;
        try {
            node = MixinService.getService().getBytecodeProvider().getClassNode(mixinClassName);
        } catch (ClassNotFoundException | IOException ignored) {
            return false;
        }

        if(node == null
                || node.invisibleAnnotations == null
                || node.invisibleAnnotations.isEmpty()) {
            return true;
        }

        for (AnnotationNode annotationNode : node.invisibleAnnotations) {
            if(annotationNode.desc.equals(MOD) || annotationNode.desc.equals(CONDITIONAL)) {
                LOGGER.info("Found plugin supported mixin '{}'", mixinClassName);
                // ASM keeps only the elements written out, as name/value pairs; the rest take the
                // annotations' defaults. Class values arrive as ASM Types and arrays as lists.
                boolean classLoaded = true;
                List<Type> classes = List.of();
                List<String> targets = List.of();
                List<Object> values = annotationNode.values == null ? List.of() : annotationNode.values;
                // ASM stores elements as alternating name and value, hence the step of two;
                // @ModMixin(targets = "a.B", classLoaded = false) gives ["targets", ["a.B"],
                // "classLoaded", false].
                for (int i = 0; i < values.size(); i += 2) {
                    Object value = values.get(i + 1);
                    switch ((String) values.get(i)) {
                        case "value" -> classes = (List<Type>) value;
                        case "targets" -> targets = (List<String>) value;
                        default -> classLoaded = (boolean) value; // classLoaded or condition
                    }
                }

                // The first class that breaks the rule returns false at once; all classes and
                // targets must pass before the loop moves on.
                for (Type clazz : classes) {
                    try {
                        MixinService.getService().getBytecodeProvider().getClassNode(clazz.getClassName());
                        if(!classLoaded) {
                            return false;
                        }
                    } catch (Exception ignored) {
                        if(classLoaded) {
                            return false;
                        }
                    }
                }

                // Target strings go through the same lookup and the same flag rule as class
                // values.
                for (String target : targets) {
                    try {
                        MixinService.getService().getBytecodeProvider().getClassNode(target);
                        if(!classLoaded) {
                            return false;
                        }
                    } catch (Exception ignored) {
                        if(classLoaded) {
                            return false;
                        }
                    }
                }
            }
        }
        // Reached only when every supported annotation passed. If both annotations are present,
        // each is checked on its own and both must pass.
        return true;
    }
}
