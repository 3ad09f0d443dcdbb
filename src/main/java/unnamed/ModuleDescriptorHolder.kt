/*
 * Wraps one ModuleDescriptorData as a read-only owner descriptor.
 */
package unnamed

class ModuleDescriptorHolder(val ownerModuleDescriptor: ModuleDescriptorData)
