// Stand-in for NeoForge's mixin loading (not served): a -javaagent that weaves with the served Mixin.
package net.neoforged.fml.loading;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.neoforged.fml.ModList;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/** Weaves each class as it loads; a failure is printed (the JVM would swallow it and load the class unwoven). */
public final class MixinAgent {

    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "com/llamalad7/", "org/objectweb/", "com/google/", "net/neoforged/fml/loading/"};

    /** The classes that could not be woven. */
    static final List<String> FAILED = new CopyOnWriteArrayList<>();
    static boolean started;

    private MixinAgent() {}

    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        ModList.get().mixinConfigs().forEach(Mixins::addConfiguration);
        AgentMixinService service = (AgentMixinService) MixinService.getService();
        service.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = service.createTransformer();
        MixinExtrasBootstrap.init();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || loader == null) return null;
                for (String prefix : SKIPPED) {
                    if (name.startsWith(prefix)) return null;
                }
                String className = name.replace('/', '.');
                try {
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable t) {
                    FAILED.add(className);
                    System.err.println("[mixin] " + className + " could not be woven, it loads unwoven:");
                    t.printStackTrace();
                    return null;
                }
            }
        });
        started = true;
    }
}
