// Stand-in host: loads the mod as Forge does and starts a single-player world; its main is the example start.
package host;

import com.garnetro.mellstroygame.MellstroyGameMod;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
    /** Registries in the order the game fills them. */
    public static final List<ForgeRegistry<?>> REGISTRIES = List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS,
            ForgeRegistries.ENTITY_TYPES, ForgeRegistries.MOB_EFFECTS, ForgeRegistries.SOUND_EVENTS, ForgeRegistries.PARTICLE_TYPES,
            ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.MENU_TYPES, Registries.f_279569_);
    /** The entity renderers the client built. */
    public static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new LinkedHashMap<>();

    public static void load(Class<?> modClass, Dist side) throws Exception {
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.get().modEventBus = modBus;
        Language.load(modClass.getAnnotation(Mod.class).value());
        modClass.getConstructor().newInstance();
        // Subscribers are looked for only in classes under the mod class's package, loaded without
        // initialising; Forge instead finds them through the annotation scan of the whole mod
        // file.
        for (Class<?> type : classesBeside(modClass)) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (ForgeRegistry<?> registry : REGISTRIES) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        setup(modBus, new FMLCommonSetupEvent());
        if (side == Dist.CLIENT) {
            setup(modBus, new FMLClientSetupEvent());
            modBus.post(new RegisterParticleProvidersEvent());
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            modBus.post(renderers);
            // Renderers are built once here with a bare context, whereas the game builds them on
            // each resource reload with models and other context filled in.
            renderers.providers.forEach((type, provider) -> RENDERERS.put(type, provider.create(new EntityRendererProvider.Context())));
        }
    }

    private static void setup(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.work.forEach(Runnable::run);
    }

    /** The classes in the mod class's package and below, not initialised. */
    private static List<Class<?>> classesBeside(Class<?> modClass) throws Exception {
        Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path dir = root.resolve(modClass.getPackageName().replace('.', '/'));
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                classes.add(Class.forName(name, false, modClass.getClassLoader()));
            }
        }
        return classes;
    }

    /** A server with one level, a client mirroring it, and the local player joined. */
    public static ServerPlayer startSinglePlayer() {
        // The server here has a single level; the game's server holds one per dimension.
        MinecraftServer server = new MinecraftServer();
        Level clientLevel = new Level(true);
        server.level.mirror = clientLevel;
        Minecraft client = new Minecraft(clientLevel);
        ServerPlayer player = new ServerPlayer(server);
        client.connection = player.f_8906_.f_9742_;
        client.player = new Player(clientLevel);
        server.level.m_7967_(player);
        return player;
    }

    public static void main(String[] args) throws Exception {
        load(MellstroyGameMod.class, Dist.CLIENT);
        ServerPlayer player = startSinglePlayer();
        for (ForgeRegistry<?> registry : REGISTRIES) {
            System.out.println(registry.name + ": " + registry.getKeys().stream().filter(id -> id.namespace().equals(MellstroyGameMod.MODID)).toList());
        }
        for (CreativeModeTab tab : Registries.f_279569_.getKeys().stream().map(Registries.f_279569_::getValue).toList()) {
            System.out.println("creative tab " + tab.getDisplayName().getString() + ", icon " + tab.getIconItem() + ": " + tab.getDisplayItems());
        }
        System.out.println("entity renderers: " + RENDERERS.keySet());
        player.chat.forEach(line -> System.out.println("chat: " + line.getString()));
    }
}
