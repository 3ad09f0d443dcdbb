/*
 * Reads the serialized metadata in a compiled class file's header and builds either a package
 * member scope (file facades and multifile class parts) or a class entry (plain classes). Both
 * readers follow the same path. Each takes the header's data, or its incompatible data, and
 * rejects headers of the wrong kind. It then decodes with MetadataReader using the header's string
 * table, runs the version, pre-release and stability helpers, and builds the result. A decoding
 * failure propagates only when the header's metadata version is compatible with the configured
 * one; otherwise the reader returns null. The lateinit components field must be assigned before a
 * header with usable data is processed, because the helpers read its configuration.
 */
package unnamed

class KotlinClassDataLoader {
    /**
     * Supplies the configuration that the version checks compare against, and is handed to every
     * package scope built; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var components: DeserializationContext

    /**
     * Returns null when the header has no data, its kind is neither FILE_FACADE nor
     * MULTIFILE_CLASS_PART, it has no string table, or decoding fails for an incompatible version.
     */
    fun loadPackageScope(
        descriptor: PackageDescriptor,
        kotlinClass: KotlinClassFile,
    ): PackageMemberScope? {
        val header = kotlinClass.header
        // Falling back to incompatibleData lets metadata marked incompatible still be decoded;
        // only data of a facade kind passes the check below.
        var data = header.data ?: header.incompatibleData
        if (data != null) {
            if (header.kind !in facadeKinds) {
                data = null
            }
        }
        if (data == null) return null
        val strings = kotlinClass.header.strings ?: return null
        // The inner catch turns InvalidProtoException into an IllegalStateException naming the
        // file's location; the outer catch receives that and any other throwable and decides
        // whether to propagate.
        val pair = try {
            try {
                MetadataReader.readPackageData(data, strings)
            } catch (readException: InvalidProtoException) {
                throw IllegalStateException(
                    "Could not read data from ${kotlinClass.location}",
                    readException,
                )
            }
        } catch (throwable: Throwable) {
            components.configuration
            // Example: bad metadata under a compatible version is rethrown, while under an
            // incompatible version it is swallowed and the method returns null instead of a scope.
            if (kotlinClass.header.metadataVersion.isCompatible(
                    MetadataVersions.fromConfiguration(components.configuration)
                )
            ) {
                throw throwable
            }
            null
        }
        if (pair == null) return null
        val (nameResolver, packageProto) = pair
        createIncompatibilityInfo(kotlinClass)
        isPreReleaseInvisible(kotlinClass)
        val stability: AbiStability = computeStability(kotlinClass)
        val kotlinCls = PackagePartSource(kotlinClass, packageProto, nameResolver, stability)
        val metadataVersion = kotlinClass.header.metadataVersion
        val presentableName = "scope for $kotlinCls in $descriptor"
        return PackageMemberScope(
            descriptor,
            packageProto,
            nameResolver,
            metadataVersion,
            kotlinCls,
            components,
            presentableName,
            CommonLambdas.EMPTY_CLASS_NAMES,
        )
    }

    /**
     * Tests header flag bits in order: 0x40 set with 0x20 clear gives FIR_UNSTABLE, else 0x10 set
     * with 0x20 clear gives IR_UNSTABLE, else STABLE. Example: 0x50 gives FIR_UNSTABLE because
     * 0x40 is tested first, and 0x70 gives STABLE because 0x20 is set.
     */
    fun computeStability(kotlinClass: KotlinClassFile): AbiStability {
        components.configuration
        val flags = kotlinClass.header.flags
        return if (flags and 0x40 != 0 && flags and 0x20 == 0) {
            AbiStability.FIR_UNSTABLE
        } else if (flags and 0x10 != 0 && flags and 0x20 == 0) {
            AbiStability.IR_UNSTABLE
        } else {
            AbiStability.STABLE
        }
    }

    /**
     * Null means the header's version is compatible; otherwise the result records the found
     * version, MetadataVersion.INSTANCE, the configured version, the later version computed below,
     * the location and the class id.
     */
    fun createIncompatibilityInfo(kotlinClass: KotlinClassFile): IncompatibleVersionData? {
        components.configuration
        if (kotlinClass.header.metadataVersion.isCompatible(
                MetadataVersions.fromConfiguration(components.configuration)
            )
        ) {
            return null
        }
        val version = kotlinClass.header.metadataVersion
        val expectedVersion = MetadataVersion.INSTANCE
        val configuredVersion = MetadataVersions.fromConfiguration(components.configuration)
        val comparedVersion = MetadataVersions.fromConfiguration(components.configuration)
        // Strict-semantics metadata is measured against INSTANCE, any other against INSTANCE_NEXT.
        val nextVersion = if (version.isStrictSemantics) {
            MetadataVersion.INSTANCE
        } else {
            MetadataVersion.INSTANCE_NEXT
        }
        // the later of the two by minor, then patch
        val latestVersion =
            if (nextVersion.minor <= comparedVersion.minor &&
                (nextVersion.minor < comparedVersion.minor || nextVersion.patch <= comparedVersion.patch)
            ) {
                // Major is not compared. Example: next 1.9.0 against compared 1.9.20 gives
                // compared, while next 2.1.0 against compared 2.0.5 gives next.
                comparedVersion
            } else {
                nextVersion
            }
        val location: String = kotlinClass.location
        val classId = ClassIdResolver.classIdOf(kotlinClass.klass)
        return IncompatibleVersionData(
            version,
            expectedVersion,
            configuredVersion,
            latestVersion,
            location,
            classId
        )
    }

    /**
     * True only when flag bit 2 is set and the version equals VERSION_1_1_11 exactly; any other
     * version, even with the bit set, gives false.
     */
    fun isPreReleaseInvisible(kotlinClass: KotlinClassFile): Boolean {
        components.configuration
        components.configuration
        val header = kotlinClass.header
        return header.flags and 2 != 0 && header.metadataVersion == VERSION_1_1_11
    }

    /**
     * Accepts only CLASS headers, decodes them with readClassData, and keeps the same null and
     * rethrow rules as loadPackageScope.
     */
    fun readMultifileParts(kotlinClass: KotlinClassFile): ClassEntry? {
        val header = kotlinClass.header
        var data = header.data ?: header.incompatibleData
        if (data != null) {
            if (header.kind !in classKinds) {
                data = null
            }
        }
        if (data == null) return null
        val strings = header.strings ?: return null
        val pair = try {
            try {
                MetadataReader.readClassData(data, strings)
            } catch (readException: InvalidProtoException) {
                throw IllegalStateException(
                    "Could not read data from ${kotlinClass.location}",
                    readException,
                )
            }
        } catch (throwable: Throwable) {
            components.configuration
            if (header.metadataVersion.isCompatible(
                    MetadataVersions.fromConfiguration(components.configuration)
                )
            ) {
                throw throwable
            }
            null
        }
        if (pair == null) return null
        val (nameResolver, classProto) = pair
        createIncompatibilityInfo(kotlinClass)
        isPreReleaseInvisible(kotlinClass)
        val stability: AbiStability = computeStability(kotlinClass)
        // Pairs the class file with its computed stability for the returned entry.
        val abiStability = DirectoryAbiStability(kotlinClass, stability)
        val metadataVersion = header.metadataVersion
        return ClassEntry(
            nameResolver,
            classProto,
            metadataVersion,
            abiStability,
        )
    }

    companion object {
        /**
         * The header kinds readMultifileParts accepts.
         */
        @JvmField
        val classKinds: Set<HeaderKind> = setOf(HeaderKind.CLASS)

        /**
         * The header kinds loadPackageScope accepts.
         */
        @JvmField
        val facadeKinds: Set<HeaderKind> =
            setOf(HeaderKind.FILE_FACADE, HeaderKind.MULTIFILE_CLASS_PART)

        init {
            MetadataVersion(1, 1, 2)
        }

        @JvmField
        val VERSION_1_1_11: MetadataVersion = MetadataVersion(1, 1, 11)

        @JvmField
        val VERSION_1_1_13: MetadataVersion = MetadataVersion(1, 1, 13)
    }
}
