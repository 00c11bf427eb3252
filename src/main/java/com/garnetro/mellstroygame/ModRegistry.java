/*
 * Sets up eight Forge deferred registers for the "mellstroygame_mod" namespace and declares the
 * entries they hold: plain items, the slot machine block with its item, block entity type and menu
 * type, two mob effects, a particle type, the Mellstroy entity with its spawn egg, and a set of
 * sound events. Every entry is given as a supplier, so nothing is built while this class loads.
 * Forge calls the suppliers only after register(bus) has attached the registers to the bus.
 * RegistryObject.get() on any field is valid only after that registration has run.
 */
package com.garnetro.mellstroygame;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Entries that need another entry never call get() while fields are being initialised. The spawn
 * egg wraps MELLSTROY.get() in its own supplier, and the block item and block entity type call
 * SLOT_MACHINE_BLOCK.get() inside theirs, so each lookup happens while the registries are being
 * filled.
 */
public class ModRegistry {
    // Deferred registers for items, blocks, entities, effects, sounds, particles, etc.
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "mellstroygame_mod");
    /**
     * The namespace literal is repeated in each register and in the ResourceLocations below;
     * changing it in only one place would split the entries across two namespaces.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "mellstroygame_mod");
    /**
     * The Mellstroy entity type is built with the CREATURE category, the 0.6f and 1.8f builder
     * arguments, and the id string "mellstroygame_mod:mellstroy" produced by
     * ResourceLocation.toString().
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "mellstroygame_mod");
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "mellstroygame_mod");
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "mellstroygame_mod");
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "mellstroygame_mod");
    /**
     * The slot machine block entity type binds SlotMachineBlockEntity::new to SLOT_MACHINE_BLOCK.
     * SlotMachineBlock compares a block entity type against it before it returns its ticker.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "mellstroygame_mod");
    /**
     * The menu type placed here is built from an IContainerFactory, so the client builds
     * SlotMachineMenu from the extra buffer that SlotMachineBlock fills with the block position
     * when it opens the screen.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "mellstroygame_mod");

    // Items
    public static final RegistryObject<Item> FRUIT = ITEMS.register("fruit", () -> new Item(new Item.Properties().m_41487_(64)));
    /**
     * Like FRUIT, this is a plain Item; it differs from its neighbours only by its registry name.
     */
    public static final RegistryObject<Item> GUMMYBEAR = ITEMS.register("gummybear", () -> new Item(new Item.Properties().m_41487_(64)));
    public static final RegistryObject<Item> DOG = ITEMS.register("dog", () -> new Item(new Item.Properties().m_41487_(64)));

    public static final RegistryObject<Block> SLOT_MACHINE_BLOCK = BLOCKS.register("slot_machine", () -> new SlotMachineBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60913_(3.0f, 6.0f).m_60955_()));
    /**
     * Calling SLOT_MACHINE_BLOCK.get() inside the supplier works because Forge fills the block
     * registry before the item registry. The same call made at class load would fail, because the
     * block does not exist yet.
     */
    public static final RegistryObject<Item> SLOT_MACHINE_ITEM = ITEMS.register("slot_machine", () -> new BlockItem(SLOT_MACHINE_BLOCK.get(), new Item.Properties()));

    /**
     * ShlapaItem's constructor adds food properties on top of the m_41487_(16) and UNCOMMON
     * settings passed here.
     */
    public static final RegistryObject<Item> SHLAPA = ITEMS.register("shlapa", () -> new ShlapaItem(new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> MELLGEM = ITEMS.register("mellgem", () -> new Item(new Item.Properties().m_41487_(64).m_41497_(Rarity.RARE)));

    // Effects
    public static final RegistryObject<MobEffect> POLITENESS = EFFECTS.register("politeness", PolitenessEffect::new);
    /**
     * Both effects are registered by constructor reference, so each call of the supplier creates a
     * new effect instance.
     */
    public static final RegistryObject<MobEffect> LUDOMANIA = EFFECTS.register("ludomania", LudomaniaEffect::new);

    // Particles
    public static final RegistryObject<SimpleParticleType> POLITENESS_BLACK = PARTICLES.register("politeness_black", () -> new SimpleParticleType(true));

    // Mellstroy entity (custom mob)
    public static final RegistryObject<EntityType<MellstroyEntity>> MELLSTROY = ENTITIES.register("mellstroy", () ->
            EntityType.Builder.<MellstroyEntity>m_20704_(MellstroyEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.8f)
                    .m_20712_(new ResourceLocation("mellstroygame_mod", "mellstroy").toString()));

    // spawn egg
    public static final RegistryObject<Item> MELLSTROY_SPAWN_EGG = ITEMS.register("mellstroy_spawn_egg", () ->
            new ForgeSpawnEggItem(() -> MELLSTROY.get(), 0x8B4513, 0xCD853F, new Item.Properties()));

    // Slot machine block entity
    public static final RegistryObject<BlockEntityType<SlotMachineBlockEntity>> SLOT_MACHINE_BE = BLOCK_ENTITIES.register("slot_machine", () ->
            BlockEntityType.Builder.m_155273_(SlotMachineBlockEntity::new, SLOT_MACHINE_BLOCK.get()).m_58966_(null));

    // Slot machine menu (forge IContainerFactory reads the extra buffer data)
    public static final RegistryObject<MenuType<SlotMachineMenu>> SLOT_MACHINE_MENU = MENUS.register("slot_machine",
            () -> new MenuType<SlotMachineMenu>((IContainerFactory<SlotMachineMenu>) (id, inv, buf) -> new SlotMachineMenu(id, inv, buf), FeatureFlagSet.m_246902_()));

    // Sounds
    public static final RegistryObject<SoundEvent> BEMBEMBEM = SOUNDS.register("bembembem", () -> SoundEvent.m_262824_(new ResourceLocation("mellstroygame_mod", "bembembem")));
    /**
     * Like BEMBEMBEM, each sound uses the same string for its registry name and for its
     * ResourceLocation path, so a new sound must repeat its name in both places.
     */
    public static final RegistryObject<SoundEvent> CULTURNO = SOUNDS.register("culturno", () -> SoundEvent.m_262824_(new ResourceLocation("mellstroygame_mod", "culturno")));
    public static final RegistryObject<SoundEvent> EEE = SOUNDS.register("eee", () -> SoundEvent.m_262824_(new ResourceLocation("mellstroygame_mod", "eee")));
    public static final RegistryObject<SoundEvent> DAMA = SOUNDS.register("dama", () -> SoundEvent.m_262824_(new ResourceLocation("mellstroygame_mod", "dama")));
    public static final RegistryObject<SoundEvent> CULTURNORIL = SOUNDS.register("culturnoril", () -> SoundEvent.m_262824_(new ResourceLocation("mellstroygame_mod", "culturnoril")));
    public static final RegistryObject<SoundEvent> CULTURNODA = SOUNDS.register("culturnoda", () -> SoundEvent.m_262824_(new ResourceLocation("mellstroygame_mod", "culturnoda")));
    public static final RegistryObject<SoundEvent> BLYA = SOUNDS.register("blya", () -> SoundEvent.m_262824_(new ResourceLocation("mellstroygame_mod", "blya")));
    public static final RegistryObject<SoundEvent> DANUNAH = SOUNDS.register("danunah", () -> SoundEvent.m_262824_(new ResourceLocation("mellstroygame_mod", "danunah")));
    public static final RegistryObject<SoundEvent> SOSKUFILSA = SOUNDS.register("soskufilsa", () -> SoundEvent.m_262824_(new ResourceLocation("mellstroygame_mod", "soskufilsa")));

    /**
     * Attaches each of the eight registers to the given bus. Until this runs, no supplier above is
     * called and every RegistryObject.get() fails. The order of these calls does not set the order
     * in which Forge fills the registries.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
        BLOCKS.register(bus);
        ENTITIES.register(bus);
        EFFECTS.register(bus);
        SOUNDS.register(bus);
        PARTICLES.register(bus);
        BLOCK_ENTITIES.register(bus);
        MENUS.register(bus);
    }
}
